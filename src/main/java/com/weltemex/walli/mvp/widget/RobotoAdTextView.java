/*
 * Text view that can append a smaller, bold, underlined, upper-cased action word to its existing
 * plain text.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

public class RobotoAdTextView extends AppCompatTextView {
    public RobotoAdTextView(Context context) {
        super(context);
    }

    public RobotoAdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoAdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only acts when the current text is a plain String. The result is set as spanned text, so a
     * second call finds a non-String and does nothing. A view whose text already carries spans is
     * also left unchanged.
     */
    public void setActionText(String action) {
        if (getText() instanceof String) {
            String initialText = (String) getText();
            initialText += " " + action.toUpperCase();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(initialText);
            // The span range covers the appended word. For example, the text "Learn more" with the
            // action "go" becomes "Learn more GO" (13 characters), and the spans cover characters
            // 11 to 13. All three spans use flags 0.
            spannableStringBuilder.setSpan(new RelativeSizeSpan(0.875f), initialText.length() - action.length(), initialText.length(), 0);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), initialText.length() - action.length(), initialText.length(), 0);
            spannableStringBuilder.setSpan(new UnderlineSpan(), initialText.length() - action.length(), initialText.length(), 0);
            super.setText(spannableStringBuilder);
        }

    }

}
