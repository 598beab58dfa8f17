package com.weltemex.walli.constants;

public class ProfileConstants {
    public static final int DOWNLOADS_BEFORE_RATE_PROMPT = 3;

    /**
     * The title of the profile tab that ProfileFragment shows.
     */
    public static String tabName;
}
