/*
 * Pops up over a highlighted bar of the ChartFragment chart and shows that bar's value, positioned
 * so its bottom centre touches the point.
 */
package co.obmenia.keepup.tasks.task_detail.chart;

import android.content.Context;
import android.widget.TextView;

import co.obmenia.keepup.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker view inflated from view_marker; its text is set from the entry passed to refreshContent.
 */
class ChartMarkerView extends MarkerView {

    private final TextView markerText;

    final ChartFragment fragment;

    @SuppressWarnings("SameParameterValue")
    public ChartMarkerView(ChartFragment parent, Context context) {

        super(context, R.layout.view_marker);

        fragment = parent;

        markerText = (TextView) findViewById(R.id.marker_view);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // getVal returns a float, so a count of 3 shows as 3.0.
        markerText.setText(String.valueOf(e.getVal()));
    }

    /**
     * The negative offsets shift the marker left by half its width and up by its full height, so
     * its bottom centre sits on the highlighted point.
     */
    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
