package com.weltemex.walli.util;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltemex.walli.mvp.widget.ArrowTipDrawable;

/**
 * One-line hints shown below a view, with the arrow tip of ArrowTipDrawable pointing at the
 * anchor. A tap anywhere closes the hint.
 */
public class HintPopup {

    /**
     * The hint spans the parent's width and hangs below it, moved by offset; gravity places the
     * text inside it.
     */
    public static void showHint(View parent, View anchor, Point offset, int gravity, String text) {
        PopupWindow popup = createPopup(anchor, text);
        ((TextView) popup.getContentView()).setGravity(gravity);
        popup.setWidth(parent.getWidth());
        popup.showAsDropDown(parent, offset.x, offset.y);
    }

    /**
     * The hint wraps its text and hangs below the parent at the given position.
     */
    public static void showHintAt(View parent, View anchor, Point position, String text) {
        PopupWindow popup = createPopup(anchor, text);
        popup.showAsDropDown(parent, position.x, position.y);
    }

    private static PopupWindow createPopup(View anchor, String text) {
        final TextView content = new TextView(anchor.getContext());
        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = (int) AppUtils.dpToPx(12f, anchor.getContext());
        // The top padding leaves room for the 13dp arrow tip above the body.
        content.setPadding(padding, padding + (int) AppUtils.dpToPx(13f, anchor.getContext()), padding, padding);
        content.setTextColor(Color.WHITE);
        content.setText(text);
        content.setBackground(new ArrowTipDrawable(anchor, popup, Color.TRANSPARENT));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        return popup;
    }
}
