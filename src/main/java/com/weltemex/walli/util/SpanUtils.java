package com.weltemex.walli.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Static helpers that style the first occurrence of part inside text. When part is not found the
 * text is returned unstyled.
 */
public class SpanUtils {

    public static SpannableString applyColorSpan(String text, String part, int color) {
        return applySpan(text, part, new ForegroundColorSpan(color));
    }

    public static SpannableString applyRelativeSize(String text, String part, float proportion) {
        return applySpan(text, part, new RelativeSizeSpan(proportion));
    }

    private static SpannableString applySpan(String text, String part, Object span) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(span, start, start + part.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
