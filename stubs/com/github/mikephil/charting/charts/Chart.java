// Stand-in for MPAndroidChart's bar/line chart base (not served by any registry here): a View
// that draws its data plainly on a Canvas: a grid background, a y axis from zero (or the lowest
// value) to the highest value, one slot per x label with the label under it, and the marker
// view at the highlighted entry. Subclasses draw the data sets in the slots.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public abstract class Chart<D extends ChartData<?>> extends View {

    /** At most this many steps between y labels. */
    private static final int Y_STEPS = 4;

    D data;

    private final XAxis xAxis = new XAxis();

    /**
     * Empty by default, so no description shows until one is set, while MPAndroidChart draws a
     * default description text in that corner.
     */
    private String description = "";

    private int gridBackgroundColor = Color.rgb(240, 240, 240);

    private MarkerView marker;

    private Highlight highlight;

    /** The y range drawn and the step between its labels, worked out from the data. */
    float yMin;
    float yMax = 1f;
    private float yStep = 0.25f;

    /** Where the data goes, in px; set at each draw. */
    final RectF plot = new RectF();

    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Paint fillPaint = new Paint();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10));
        linePaint.setStrokeWidth(dp(1));
    }

    /** The same object each call. */
    public XAxis getXAxis() {
        return xAxis;
    }

    /** Text drawn in the bottom right corner; empty draws none. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    public void setMarkerView(MarkerView marker) {
        this.marker = marker;
    }

    /** Clears any highlight. */
    public void setData(D data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
    }

    /**
     * Works out the y range again from the data: from zero or the lowest
     * value to the highest, widened to whole steps of 1, 2 or 5 times a power of ten.
     */
    public void notifyDataSetChanged() {
        float min = 0f;
        float max = 0f;
        if (data != null) {
            for (DataSet<?> set : data.getDataSets()) {
                for (Entry entry : set.getEntries()) {
                    min = Math.min(min, entry.getVal());
                    max = Math.max(max, entry.getVal());
                }
            }
        }
        if (max <= min) {
            max = min + 1f;
        }
        float raw = (max - min) / Y_STEPS;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        yStep = 10 * magnitude;
        for (int factor : new int[] {1, 2, 5}) {
            if (factor * magnitude >= raw) {
                yStep = factor * magnitude;
                break;
            }
        }
        yMin = (float) Math.floor(min / yStep) * yStep;
        yMax = (float) Math.ceil(max / yStep) * yStep;
        invalidate();
    }

    /**
     * Highlights the entry at xIndex in the given data set and shows the marker view there, filled
     * by its refreshContent. Clears the highlight when there is no such entry.
     */
    public void highlightValue(int xIndex, int dataSetIndex) {
        Entry entry = entryAt(xIndex, dataSetIndex);
        if (entry == null) {
            highlight = null;
        } else {
            highlight = new Highlight(xIndex, dataSetIndex);
            if (marker != null) {
                marker.refreshContent(entry, highlight);
                marker.measureAndLayout();
            }
        }
        invalidate();
    }

    /** A tap highlights the entry in the tapped slot whose point is nearest the tap. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        int slotCount = slotCount();
        int xIndex = -1;
        int dataSetIndex = -1;
        if (slotCount > 0 && plot.contains(event.getX(), event.getY())) {
            xIndex = (int) ((event.getX() - plot.left) / (plot.width() / slotCount));
            float nearest = Float.MAX_VALUE;
            for (int s = 0; s < data.getDataSets().size(); s++) {
                Entry entry = entryAt(xIndex, s);
                if (entry != null && Math.abs(yPos(entry.getVal()) - event.getY()) < nearest) {
                    nearest = Math.abs(yPos(entry.getVal()) - event.getY());
                    dataSetIndex = s;
                }
            }
        }
        highlightValue(xIndex, dataSetIndex);
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * With no data this still draws the grid background and axes, where MPAndroidChart draws its
     * no-data text instead; it also draws only a left y axis and no legend, while MPAndroidChart
     * shows a legend and a right y axis by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float textHeight = textPaint.getFontSpacing();
        int yLabelCount = Math.round((yMax - yMin) / yStep) + 1;
        float yLabelWidth = 0f;
        for (int n = 0; n < yLabelCount; n++) {
            yLabelWidth = Math.max(yLabelWidth, textPaint.measureText(formatValue(yMin + n * yStep)));
        }
        plot.set(getPaddingLeft() + yLabelWidth + dp(6), getPaddingTop() + textHeight,
                getWidth() - getPaddingRight() - dp(8), getHeight() - getPaddingBottom() - textHeight * 2);
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }

        fillPaint.setColor(gridBackgroundColor);
        canvas.drawRect(plot, fillPaint);

        // y axis: a label and a grid line at each step
        linePaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int n = 0; n < yLabelCount; n++) {
            float value = yMin + n * yStep;
            float y = yPos(value);
            canvas.drawLine(plot.left, y, plot.right, y, linePaint);
            canvas.drawText(formatValue(value), plot.left - dp(3), y + textHeight / 3, textPaint);
        }

        // x axis: a label under each slot, skipping some when they would overlap
        int slotCount = slotCount();
        if (slotCount > 0) {
            List<String> labels = data.getXVals();
            float slot = plot.width() / slotCount;
            float widest = 0f;
            for (String label : labels) {
                widest = Math.max(widest, textPaint.measureText(label));
            }
            int step = Math.max(1, (int) Math.ceil((widest + dp(4)) / slot));
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int x = 0; x < slotCount; x++) {
                float center = xPos(x);
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(center, plot.top, center, plot.bottom, linePaint);
                }
                if (x % step == 0 && x < labels.size()) {
                    canvas.drawText(labels.get(x), center, plot.bottom + textHeight, textPaint);
                }
            }
            drawData(canvas, slot);
        }

        linePaint.setColor(Color.DKGRAY);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, linePaint);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, linePaint);

        if (description != null && !description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, plot.right, getHeight() - getPaddingBottom() - dp(2), textPaint);
        }

        Entry highlighted = highlight == null ? null : entryAt(highlight.xIndex, highlight.dataSetIndex);
        if (highlighted != null) {
            float x = xPos(highlighted.getXIndex());
            float y = yPos(highlighted.getVal());
            linePaint.setColor(Color.GRAY);
            canvas.drawLine(x, plot.top, x, plot.bottom, linePaint);
            if (marker != null) {
                marker.measureAndLayout();
                canvas.save();
                // Shifted by the marker's offsets, then kept inside the view.
                canvas.translate(Math.max(0, Math.min(x + marker.getXOffset(x), getWidth() - marker.getWidth())),
                        Math.max(0, Math.min(y + marker.getYOffset(y), getHeight() - marker.getHeight())));
                marker.draw(canvas);
                canvas.restore();
            }
        }
    }

    /** Draws the data sets; each x index has a slot of the given width. */
    abstract void drawData(Canvas canvas, float slot);

    /** One slot per x label, or per x index if entries go past the labels. */
    int slotCount() {
        if (data == null) {
            return 0;
        }
        int count = data.getXVals() == null ? 0 : data.getXVals().size();
        for (DataSet<?> set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                count = Math.max(count, entry.getXIndex() + 1);
            }
        }
        return count;
    }

    /** The centre of the x index's slot, in px. */
    float xPos(int xIndex) {
        return plot.left + (xIndex + 0.5f) * plot.width() / Math.max(1, slotCount());
    }

    float yPos(float value) {
        return plot.bottom - (value - yMin) / (yMax - yMin) * plot.height();
    }

    float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Up to two decimals, none when whole: 3, 0.5, 0.25. */
    static String formatValue(float value) {
        return new DecimalFormat("0.##").format(value);
    }

    private Entry entryAt(int xIndex, int dataSetIndex) {
        if (data == null || dataSetIndex < 0 || dataSetIndex >= data.getDataSets().size()) {
            return null;
        }
        return data.getDataSets().get(dataSetIndex).getEntryForXIndex(xIndex);
    }
}
