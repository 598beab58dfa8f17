/*
 * A square view that draws a filled white circle with a filled green pie slice over it, starting
 * at the top. Measurement shrinks the view to a square based on the smaller padded side.
 * onSizeChanged rebuilds the oval bounds to the new size, and onDraw paints both shapes into those
 * bounds. Every constructor calls initPaints, which sets the paints, the start angle and the
 * center mode once.
 */
package com.weltemex.walli.mvp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.weltemex.walli.R;

public class CircularProgressIndicator extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;

    /**
     * Angles are in degrees as Canvas.drawArc uses them: 0 points right and positive sweeps go
     * clockwise, so -90 starts the arc at twelve o'clock.
     */
    private float startAngle;
    private float sweepAngle;
    /**
     * When true, drawArc joins the arc ends to the center, giving a pie wedge rather than a chord
     * segment.
     */
    private boolean useCenter;
    private int progress = 0;

    /**
     * Created in onSizeChanged from the current width and height.
     */
    private RectF oval;

    public CircularProgressIndicator(Context context) {
        super(context);
        initPaints();
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void drawProgress(Canvas canvas, RectF oval, boolean useCenter, Paint paint) {
        // The background circle is drawn first so the arc paints over it.
        canvas.drawOval(oval, backgroundPaint);
        canvas.drawArc(oval, startAngle, sweepAngle, useCenter, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int d;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int pW = width - getPaddingLeft() - getPaddingRight();
        int pH = height - getPaddingTop() - getPaddingBottom();

        // Example: measured 300x200 with 10 padding on every side gives pW 280 and pH 180, so d is
        // 180 and the view becomes 200x200.
        if (pW > pH) {
            d = pH;
        } else {
            d = pW;
        }

        setMeasuredDimension(d + getPaddingRight() + getPaddingLeft(),
                d + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The oval spans the full view, padding included, so padding does not inset the drawing.
        oval = new RectF(0, 0, getWidth(), getHeight());
    }

    @Override protected void onDraw(Canvas canvas) {
        drawProgress(canvas, oval, useCenter, progressPaint);
        super.onDraw(canvas);
    }

    private void initPaints() {
        startAngle = -90;

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeWidth(4);
        progressPaint.setColor(ContextCompat.getColor(getContext(), R.color.new_green));

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(4);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        useCenter = true;
    }

}
