// Stand-in for MPAndroidChart's LineChart (not served by any registry here): each data set is a
// line through its entries in the set's colour, with a dot on each point as the set says.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void drawData(Canvas canvas, float slot) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(dp(1.5f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            linePaint.setColor(set.getColor());
            for (int n = 1; n < entries.size(); n++) {
                Entry from = entries.get(n - 1);
                Entry to = entries.get(n);
                canvas.drawLine(xPos(from.getXIndex()), yPos(from.getVal()), xPos(to.getXIndex()), yPos(to.getVal()), linePaint);
            }
            float radius = dp(set.getCircleSize());
            for (Entry entry : entries) {
                float x = xPos(entry.getXIndex());
                float y = yPos(entry.getVal());
                if (set.isDrawCirclesEnabled()) {
                    dotPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, radius, dotPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        dotPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, radius / 2, dotPaint);
                    }
                }
                // Values are drawn however many entries there are, while MPAndroidChart draws none
                // once the visible entries reach its maximum visible count, 100 by default.
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(formatValue(entry.getVal()), x, y - radius - dp(2), textPaint);
                }
            }
        }
    }
}
