/*
 * Draws two temperature series on one shared vertical scale, the day series in orange and the
 * night series in blue. Each setter swaps its array and calls invalidate(). onDraw then finds the
 * range over both arrays and draws each series through drawLine().
 */
package com.cn.pellezo.sports.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Day and night temperature lines over the same days, each point with a dot and its "N°" label. */
public class LineChartViewDouble extends View {
    /**
     * Both start empty, so a draw before any data arrives draws nothing.
     */
    private int[] tempDay = new int[0], tempNight = new int[0];
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChartViewDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        line.setStrokeWidth(2 * density);
        text.setTextSize(12 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
        invalidate();
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // min and max span both arrays, so a day point and a night point with the same temperature
        // sit at the same height.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int[] temps : new int[][]{tempDay, tempNight}) {
            for (int t : temps) {
                min = Math.min(min, t);
                max = Math.max(max, t);
            }
        }
        // Keeps points 24dp clear of the top and bottom edges.
        float margin = 24 * density;
        drawLine(canvas, tempDay, Color.parseColor("#FF8C1A"), min, max, margin, -8 * density);
        drawLine(canvas, tempNight, Color.parseColor("#3A8EE6"), min, max, margin, 18 * density);
    }

    // Points sit in the middle of equal columns; labelDy puts day labels above and night labels below.
    private void drawLine(Canvas canvas, int[] temps, int color, int min, int max, float margin, float labelDy) {
        line.setColor(color);
        text.setColor(color);
        float height = getHeight() - 2 * margin, lastX = 0, lastY = 0;
        for (int i = 0; i < temps.length; i++) {
            // Column centres: with a 700px width and 7 values, i = 0 gives 50 and i = 6 gives 650.
            float x = getWidth() * (2 * i + 1) / (2f * temps.length);
            // Higher temperatures sit higher: with min 10, max 30 and a 200px plot height, 20°
            // lands 100px below the margin; when all values are equal every point sits at
            // mid-height, which also avoids dividing by zero.
            float y = margin + (max == min ? height / 2 : height * (max - temps[i]) / (max - min));
            // Each point after the first is joined to the previous one.
            if (i > 0)
                canvas.drawLine(lastX, lastY, x, y, line);
            canvas.drawCircle(x, y, 4 * density, line);
            canvas.drawText(temps[i] + "°", x, y + labelDy, text);
            lastX = x;
            lastY = y;
        }
    }
}
