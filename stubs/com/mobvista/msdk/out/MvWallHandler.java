// Stand-in for the Mobvista SDK app wall (com.mobvista.msdk.out.MvWallHandler): startWall() opens a plain empty screen.
package com.mobvista.msdk.out;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class MvWallHandler {
    private final Context context;

    public MvWallHandler(Map<String, Object> properties, Context context) {
        this.context = context;
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
        context.startActivity(new Intent(context, MvWallActivity.class));
    }
}
