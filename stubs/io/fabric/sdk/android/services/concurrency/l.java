// Stand-in for Fabric's concurrency Task (obfuscated services.concurrency.l, used by h).
package io.fabric.sdk.android.services.concurrency;

public interface l {
}
