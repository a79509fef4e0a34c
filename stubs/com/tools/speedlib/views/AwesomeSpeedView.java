/*
 * Stand-in for the speedlib speed-test library (com.tools.speedlib): no package registry
 * reachable here serves it. A plain dial: an arc for the percent, the speed and unit in the middle.
 */
package com.tools.speedlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AwesomeSpeedView extends View {

    private String currentSpeed = "0";
    private String unit = "B/s";
    private int percent = 0;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public AwesomeSpeedView(Context context) {
        this(context, null);
    }

    public AwesomeSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void speedPercentTo(int percent) {
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 14;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2 - stroke;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);

        // The dial runs 270 degrees, from bottom left round to bottom right.
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(arcRect, 135, 270, false, arcPaint);
        arcPaint.setColor(Color.rgb(0x2E, 0x9B, 0xF0));
        canvas.drawArc(arcRect, 135, 270 * percent / 100f, false, arcPaint);

        textPaint.setTextSize(size / 6);
        canvas.drawText(currentSpeed, cx, cy, textPaint);
        textPaint.setTextSize(size / 12);
        canvas.drawText(unit, cx, cy + size / 8, textPaint);
    }
}
