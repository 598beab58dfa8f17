package com.weltemex.walli.cache;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Device and app facts sent with messages to artists and the gold club sign-up.
 */
public class DeviceInfo {

    private static DeviceInfo instance;

    private final Application application;

    private DeviceInfo(Application application) {
        this.application = application;
    }

    public static DeviceInfo getInstance(Application application) {
        if (instance == null) {
            instance = new DeviceInfo(application);
        }
        return instance;
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Width x height in pixels, such as "1080x1920".
     */
    public String getDeviceResolution() {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * Density in dpi, such as "420".
     */
    public String getDeviceDensity() {
        return String.valueOf(application.getResources().getDisplayMetrics().densityDpi);
    }

    public String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getDeviceOs() {
        return "Android";
    }

    public String getDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Empty when the package cannot be read.
     */
    public String getAppVersionName() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
