// Stand-in for the Mobvista SDK (com.mobvista.msdk.out.MobVistaSDKFactory).
package com.mobvista.msdk.out;

import com.mobvista.msdk.MobVistaSDK;

public class MobVistaSDKFactory {
    private static final MobVistaSDK SDK = new MobVistaSDK();

    public static MobVistaSDK getMobVistaSDK() {
        return SDK;
    }
}
