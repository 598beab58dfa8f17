// Stand-in for the Mobvista SDK (com.mobvista.msdk.out.MvNativeHandler): load() reports an error to the listener.
package com.mobvista.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MvNativeHandler {
    private NativeListener.NativeAdListener listener;

    /**
     * Ignores the properties and context.
     */
    public MvNativeHandler(Map<String, Object> properties, Context context) {
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) listener.onAdLoadError("no fill");
    }

    /**
     * Registers no click handling, unlike the SDK.
     */
    public void registerView(View view, Campaign campaign) {
    }

    public void registerView(View view, List<View> views, Campaign campaign) {
    }
}
