package com.weltemex.walli.util;

/**
 * Static string helpers.
 */
public class StringUtils {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
