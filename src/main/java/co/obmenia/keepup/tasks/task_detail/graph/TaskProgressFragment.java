/*
 * Builds a line chart of a task's progress from values that newInstance packs into the fragment's
 * arguments and onCreateView unpacks again. Each position i in daysBetween becomes one x index.
 * That index is plotted on a coloured days-between line and a grey average line, plus a flat
 * target line at frequency when the task is not weekly. The dateLabels list is kept in a field so
 * the attached GraphMarkerView can show the date for a highlighted x index.
 */
package co.obmenia.keepup.tasks.task_detail.graph;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.obmenia.keepup.R;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * Creates a new {@link Fragment} for linechart of a task's progress.
 */
public class TaskProgressFragment extends Fragment {
	/**
	 * Set in onCreateView and read by x index in GraphMarkerView; it is null until then.
	 */
	ArrayList<String> dateLabels;

	/**
	 * Creates new instance of fragment.
	 * @param weekly {@code true} if frequency is weekly
	 * @param daysBetween days between for each data point
	 * @param averages average number of days per data point
	 * @param dateLabels date for each data point
	 * @param frequency task's frequency
	 * @param color lines color
	 * @return initialized fragment
	 */
	public static TaskProgressFragment newInstance(boolean weekly, ArrayList<Integer> daysBetween,
	                                               float[] averages, ArrayList<String> dateLabels, int frequency, int color) {
		TaskProgressFragment fragment = new TaskProgressFragment();
		// The values travel in the argument Bundle so onCreateView can read them back through
		// getArguments.
		Bundle args = new Bundle();
		args.putBoolean("weekly", weekly);
		args.putInt("color", color);
		args.putInt("frequency", frequency);
		args.putIntegerArrayList("daysBetween", daysBetween);
		args.putFloatArray("averages", averages);
		args.putStringArrayList("dateLabels", dateLabels);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		// Defaults to true, which leaves out the target line, if the key is absent.
		boolean weekly = args.getBoolean("weekly", true);
		int color = args.getInt("color");
		int frequency = args.getInt("frequency");
		ArrayList<Integer> daysBetween = args.getIntegerArrayList("daysBetween");
		float[] averages = args.getFloatArray("averages");
		dateLabels = args.getStringArrayList("dateLabels");

		View view = inflater.inflate(R.layout.fragment_line_graph, container, false);

		LineChart lineChart = (LineChart) view.findViewById(R.id.line_chart);

		// Chart settings
		lineChart.getXAxis().setDrawGridLines(false);
		lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		lineChart.setDescription("");
		lineChart.setGridBackgroundColor(Color.WHITE);

		// Labels
		int dataLength = daysBetween.size();
		// X-axis labels are 1-based positions, so three data points give "1", "2", "3"; dataLength
		// also sets how many entries each line gets.
		ArrayList<String> labels = new ArrayList<>();
		for (int i = 1; i <= dataLength; i++) {
			labels.add(String.valueOf(i));
		}

		/* Lines */
		// Days between line
		ArrayList<Entry> daysBetweenEntries = new ArrayList<>();
		for (int i = 0; i < dataLength; i++) {
			// Entry takes the y value first and the x index second, so a daysBetween of [3, 5, 2]
			// gives the points (0, 3), (1, 5) and (2, 2).
			daysBetweenEntries.add(new Entry(daysBetween.get(i), i));
		}
		LineDataSet daysBetweenSet = new LineDataSet(daysBetweenEntries, "Days Between");
		daysBetweenSet.setColor(color);
		daysBetweenSet.setDrawValues(false);
		daysBetweenSet.setDrawCircleHole(false);
		daysBetweenSet.setCircleColor(color);
		daysBetweenSet.setCircleSize(4f);

		// Average line
		ArrayList<Entry> averageEntries = new ArrayList<>();
		for (int i = 0; i < dataLength; i++) {
			// averages must hold at least dataLength values, or this throws
			// ArrayIndexOutOfBoundsException.
			averageEntries.add(new Entry(averages[i], i));
		}
		LineDataSet averageSet = new LineDataSet(averageEntries, "Average Days");
		averageSet.setColor(Color.parseColor("#888888"));
		averageSet.setDrawValues(false);
		averageSet.setDrawCircles(false);

		// Set data
		LineData data = new LineData(labels);
		// Order of adding fixes the data set indices: days between is 0, average is 1 and the
		// optional target is 2.
		data.addDataSet(daysBetweenSet);
		data.addDataSet(averageSet);

		// Target line
		if (!weekly) {
			ArrayList<Entry> targetEntries = new ArrayList<>();
			for (int i = 0; i < dataLength; i++) {
				// Every point sits at frequency, which draws a horizontal line to compare the
				// average against.
				targetEntries.add(new Entry(frequency, i));
			}
			LineDataSet targetSet = new LineDataSet(targetEntries, "Target Days");
			targetSet.setColor(Color.DKGRAY);
			targetSet.setDrawValues(false);
			targetSet.setDrawCircles(false);
			data.addDataSet(targetSet);
		}

		lineChart.setData(data);

		// Set markerview
		GraphMarkerView markerView = new GraphMarkerView(this, getActivity());
		lineChart.setMarkerView(markerView);

		return view;
	}
}
