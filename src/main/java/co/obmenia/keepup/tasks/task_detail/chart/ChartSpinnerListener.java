/*
 * Turns a spinner choice into a chart redraw. Position 0, the ALL item, draws per-year totals, and
 * any other position draws the monthly chart for that year.
 */
package co.obmenia.keepup.tasks.task_detail.chart;

import android.view.View;
import android.widget.AdapterView;

class ChartSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ChartFragment fragment;

    ChartSpinnerListener(ChartFragment parent) {
        fragment = parent;
    }

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {

        // Show the per-year chart
        if (position == 0) {
            fragment.showTotalChart();
        }

        // Show the month chart
        else {
            Object item = fragment.spinner.getSelectedItem();
            // The selected item's text is a year string, and it becomes the year for the monthly
            // query unchanged.
            fragment.showMonthlyChart(item.toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {}
}
