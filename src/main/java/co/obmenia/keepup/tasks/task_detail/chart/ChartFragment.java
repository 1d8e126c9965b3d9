/*
 * Draws a bar chart of how often a task was done, either per month for one chosen year or per year
 * across all years with history. onCreateView reads the task id and colour from the arguments and
 * builds the year list for a spinner whose first item is ALL. It then selects index 1, the latest
 * year. Choosing an item makes ChartSpinnerListener call showTotalChart or showMonthlyChart. Each
 * of these queries TaskDatabase, turns the counts into bar entries and replaces the chart's data.
 */
package co.obmenia.keepup.tasks.task_detail.chart;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import co.obmenia.keepup.R;
import co.obmenia.keepup.tasks.data.TaskDatabase;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ChartFragment extends Fragment {

    private long taskId;

    private BarChart chart;

    Spinner spinner;

    private YearAdapter yearAdapter;

    private int color;

    /**
     * The values travel in an argument Bundle so they survive the system re-creating the fragment;
     * onCreateView reads them back under the same keys.
     */
    public static ChartFragment newInstance(long taskId, int color) {

        ChartFragment fragment = new ChartFragment();

        Bundle bundle = new Bundle();

        bundle.putLong("taskId", taskId);
        bundle.putInt("color", color);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        taskId = args.getLong("taskId");
        color = args.getInt("color");

        View root = inflater.inflate(R.layout.fragment_bar_graph, container, false);

        chart = (BarChart) root.findViewById(R.id.bar_chart);
        spinner = (Spinner) root.findViewById(R.id.bar_chart_spinner);

        String[] years = buildYears();

        yearAdapter = new YearAdapter(this, getActivity(), years);

        spinner.setAdapter(yearAdapter);
        // Index 1 is the newest year, since buildYears puts ALL first and then lists years from
        // the latest down.
        spinner.setSelection(1);

        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.setDescription("");
        chart.setGridBackgroundColor(Color.WHITE);

        ChartMarkerView markerView = new ChartMarkerView(this, getActivity());
        chart.setMarkerView(markerView);

        spinner.setOnItemSelectedListener(new ChartSpinnerListener(this));

        return root;
    }

    /**
     * Queries one count per month of the given year and plots them as twelve bars at x indices 0
     * to 11, labelled Jan to Dec.
     */
    final void showMonthlyChart(String year) {

        ArrayList<String> monthList = new ArrayList<>();
        monthList.add("Jan");
        monthList.add("Feb");
        monthList.add("Mar");
        monthList.add("Apr");
        monthList.add("May");
        monthList.add("Jun");
        monthList.add("Jul");
        monthList.add("Aug");
        monthList.add("Sep");
        monthList.add("Oct");
        monthList.add("Nov");
        monthList.add("Dec");

        ArrayList<Integer> taskCount = new ArrayList<>();

        for (int i = 1; i <= 12; i++) {

            // The month is zero-padded to two digits, so month 3 becomes 03, and Locale.ENGLISH
            // keeps those digits the same on every device locale.
            String monthString = String.format(Locale.ENGLISH, "%02d", i);

            taskCount.add(TaskDatabase.countHistoryForMonth(taskId, monthString, year));
        }

        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < taskCount.size(); i++) {
            // This BarEntry takes the value first and the x index second, so bar i holds the count
            // for month i + 1.
            entries.add(new BarEntry(taskCount.get(i), i));
        }

        BarDataSet dataSet = new BarDataSet(entries, "Count");
        dataSet.setColor(color);
        dataSet.setDrawValues(false);

        BarData data = new BarData(monthList, dataSet);

        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Starts at adapter index 1 to skip ALL, so the x labels are the spinner's years from latest
     * to earliest, and countHistoryPerYear's result is plotted index by index against them.
     */
    final void showTotalChart() {

        ArrayList<String> years = new ArrayList<>();

        for (int i = 1; i < yearAdapter.getCount(); i++) {
            years.add((String) yearAdapter.getItem(i));
        }

        ArrayList<Integer> yearCount =
                TaskDatabase.countHistoryPerYear(taskId, years);

        ArrayList<BarEntry> entries = new ArrayList<>();

        for (int i = 0; i < yearCount.size(); i++) {
            entries.add(new BarEntry(yearCount.get(i), i));
        }

        BarDataSet dataSet = new BarDataSet(entries, "Count");
        dataSet.setColor(color);
        dataSet.setBarSpacePercent(70f);
        dataSet.setDrawValues(false);

        BarData data = new BarData(years, dataSet);

        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Lists ALL followed by every year from the last history year down to the first, using the
     * current year for either end that has no history. Years with no entries in between still
     * appear. Example: first year Y and last year Y+2 give ALL, Y+2, Y+1, Y.
     */
    private String[] buildYears() {

        int yearNow = Calendar.getInstance().get(Calendar.YEAR);

        String firstYear = TaskDatabase.getFirstHistoryYear(taskId);
        String lastYear = TaskDatabase.getLastHistoryYear(taskId);

        int yearStart = firstYear != null ? Integer.parseInt(firstYear) : yearNow;
        int yearEnd = lastYear != null ? Integer.parseInt(lastYear) : yearNow;

        ArrayList<String> years = new ArrayList<>();
        years.add("ALL");

        for (int i = yearEnd; i >= yearStart; i--) {
            years.add(String.valueOf(i));
        }

        return years.toArray(new String[years.size()]);
    }
}
