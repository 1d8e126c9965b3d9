/*
 * Chart marker that, when a point is highlighted, shows that point's entry from the owning
 * fragment's dateLabels and sits centred horizontally just above the point. It reads dateLabels at
 * refresh time, so the fragment must have filled that list in onCreateView first.
 */
package co.obmenia.keepup.tasks.task_detail.graph;

import android.content.Context;
import android.widget.TextView;

import co.obmenia.keepup.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Marker showing the date label of the highlighted entry, centered above it.
 */
class GraphMarkerView extends MarkerView {
	private final TextView label = (TextView) findViewById(R.id.marker_view);
	final TaskProgressFragment fragment;

	public GraphMarkerView(TaskProgressFragment fragment, Context context) {
		super(context, R.layout.view_marker);
		this.fragment = fragment;
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		label.setText(fragment.dateLabels.get(e.getXIndex()));
	}

	@Override
	public int getXOffset(float xpos) {
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset(float ypos) {
		return -getHeight();
	}
}
