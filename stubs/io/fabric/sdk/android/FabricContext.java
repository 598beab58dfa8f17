// Stand-in for Fabric (io.fabric.sdk.android.FabricContext): the application context of one kit.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.ContextWrapper;

class FabricContext extends ContextWrapper {
    FabricContext(Context base, String componentName, String componentPath) {
        super(base);
    }
}
