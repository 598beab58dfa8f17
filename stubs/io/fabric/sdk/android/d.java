// Stand-in for Fabric's FabricContext (obfuscated d, used by h): the application context of one kit.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

class d extends ContextWrapper {
    d(Context base, String componentName, String componentPath) {
        super(base);
    }
}
