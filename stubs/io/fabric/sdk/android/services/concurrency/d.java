// Stand-in for Fabric's DependsOn annotation (obfuscated services.concurrency.d, used by h); a() is its value.
package io.fabric.sdk.android.services.concurrency;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d {
    Class<?>[] a();
}
