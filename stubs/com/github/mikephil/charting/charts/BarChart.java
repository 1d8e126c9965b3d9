// Stand-in for MPAndroidChart's BarChart (not served by any registry here): one bar per entry,
// rising from zero in its data set's colour; several sets share each slot side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

public class BarChart extends Chart<BarData> {

    private final Paint barPaint = new Paint();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values are drawn however many bars there are, while MPAndroidChart draws none once the
     * visible entries reach its maximum visible count, 100 by default.
     */
    @Override
    void drawData(Canvas canvas, float slot) {
        int setCount = data.getDataSets().size();
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int s = 0; s < setCount; s++) {
            BarDataSet set = data.getDataSets().get(s);
            float barWidth = slot * (1f - set.getBarSpacePercent() / 100f) / setCount;
            barPaint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float left = xPos(entry.getXIndex()) - barWidth * setCount / 2 + barWidth * s;
                float top = yPos(Math.max(entry.getVal(), 0f));
                float bottom = yPos(Math.min(entry.getVal(), 0f));
                canvas.drawRect(left, top, left + barWidth, bottom, barPaint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(formatValue(entry.getVal()), left + barWidth / 2, top - dp(2), textPaint);
                }
            }
        }
    }
}
