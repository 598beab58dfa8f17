package com.weltemex.walli.util;

/**
 * Static string helpers.
 */
public class StringUtils {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * For a username InputFilter: the inserted text with each whitespace character as one "_", so
     * "john smith" gives "john_smith", or null when it has none, which keeps the input unchanged.
     */
    public static String underscoreWhitespace(CharSequence source, int start, int end) {
        boolean changed = false;
        StringBuilder builder = new StringBuilder(end - start);
        for (int index = start; index < end; index++) {
            char c = source.charAt(index);
            if (Character.isWhitespace(c)) {
                builder.append('_');
                changed = true;
            } else {
                builder.append(c);
            }
        }
        return changed ? builder.toString() : null;
    }
}
