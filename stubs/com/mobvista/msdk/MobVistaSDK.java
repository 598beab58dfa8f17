// Stand-in for the Mobvista SDK (com.mobvista.msdk.MobVistaSDK): init and preload do nothing.
package com.mobvista.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        return new HashMap<String, String>();
    }

    public void init(Map<String, String> configuration, Context context) {
    }

    public void preload(Map<String, Object> properties) {
    }
}
