/*
 * Paints a popup background made of a filled body rectangle and a triangle tip bitmap drawn above
 * it, centred horizontally on the anchor view. The constructor loads and scales the tip once and
 * sets up a blue fill paint that is shared by the tip and the body. Each draw() call reads the
 * anchor's and the popup content's screen positions again, so the tip follows wherever both views
 * are at drawing time. The body's top edge is pushed down by most of the tip's height to make room
 * for the tip.
 */
package com.weltemex.walli.mvp.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupWindow;

import com.weltemex.walli.R;
import com.weltemex.walli.util.AppUtils;

public class ArrowTipDrawable extends ColorDrawable {

    private final Paint paint;
    private final Path path;
    private Bitmap tipBitmap;
    private PopupWindow popupWindow;
    private View anchorView;

    public ArrowTipDrawable(View parentView, PopupWindow popupWindow, int bgColor) {
        super(bgColor);
        this.anchorView = parentView;
        this.popupWindow = popupWindow;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(parentView.getContext(), R.color.blue));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // CornerPathEffect rounds each corner of the body path with a 10 px radius.
        paint.setPathEffect(new CornerPathEffect(10));
        // SRC_IN recolours every opaque pixel of the tip bitmap to blue, so the tip matches the
        // body whatever colour the drawable resource has.
        paint.setColorFilter(new PorterDuffColorFilter(parentView.getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_IN));
        path = new Path();

        tipBitmap = AppUtils.drawableToBitmap(parentView.getContext(), R.drawable.ic_triangle_hint);
        // Scale factor that makes the tip's height equal the pixel value AppUtils.dpToPx gives for
        // 13 dp. For example, a 52 px tall bitmap with a 26 px target gives a ratio of 0.5.
        final float ratio = AppUtils.dpToPx(13f, parentView.getContext()) / tipBitmap.getHeight();
        // Width and height share one ratio, so the aspect ratio is kept; the false argument turns
        // off filtering.
        tipBitmap = Bitmap.createScaledBitmap(tipBitmap, (int) (tipBitmap.getWidth() * ratio), (int) (tipBitmap.getHeight() * ratio), false);
    }

    // Horizontal offset of the anchor's centre relative to the popup content
    private static int computeTipX(final View anchorView, PopupWindow popupWindow) {
        final int anchorWidth = anchorView.getWidth();
        final int[] anchorPos = new int[2];
        anchorView.getLocationOnScreen(anchorPos);

        final int[] popupPos = new int[2];
        popupWindow.getContentView().getLocationOnScreen(popupPos);

        // The anchor's centre in popup content coordinates. For example, an anchor at screen x 300
        // with width 100 and content at x 200 gives 300 - 200 + 50 = 150.
        return anchorPos[0] - popupPos[0] + (int) (anchorWidth / 2f);
    }

    @Override
    public void draw(Canvas canvas) {

        // Fills the whole bounds with the background colour first, including the strip beside the
        // tip above the body.
        super.draw(canvas);
        // The body starts at 90% of the tip's height, so the tip overlaps the body slightly. For
        // example, a 26 px tip gives an offset of (int) 23.4 = 23, which leaves a 3 px overlap.
        final int scalingTweak = (int) (tipBitmap.getHeight() * 0.9);
        final Rect bounds = getBounds();
        final int left = bounds.left;
        final int top = bounds.top + scalingTweak;
        final int right = bounds.right;
        final int bottom = bounds.bottom;

        // The same Path object is reused on every draw, so it has to be cleared first.
        path.reset();
        path.moveTo(left, top);
        final int diffX = computeTipX(anchorView, popupWindow);
        // The tip is drawn at y 0 and centred on diffX by subtracting half of its width, using
        // integer division.
        canvas.drawBitmap(tipBitmap, diffX - tipBitmap.getWidth() / 2, 0, paint);
        path.lineTo(right, top);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
        path.close();

        canvas.drawPath(path, paint);

    }
}
