// Stand-in for Fabric (io.fabric.sdk.android.Fabric): with(..) starts the given kits (h) on this device only;
// nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import io.fabric.sdk.android.services.b.o;

public class Fabric extends c {
    private static final Logger LOGGER = new Logger();
    private static Fabric singleton;

    public static synchronized Fabric with(Context context, h... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            o idManager = new o();
            for (h kit : kits) {
                kit.a(context, singleton, null, idManager);
                kit.C();
            }
        }
        return singleton;
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
