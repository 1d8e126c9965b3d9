/*
 * Wraps a month row whose inflated item_month root must be a MonthView. It inserts a weekday
 * header built from the column centers, row height and text size that CalendarFragment computed,
 * so holders can only be made after the fragment's onCreateView.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class MonthHolder extends RecyclerView.ViewHolder {

    final CalendarFragment fragment;
    public final MonthView monthView;

    public MonthHolder(CalendarFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.monthView = (MonthView) itemView;
        // The header is created once per holder. Because it is built when the holder is made, it
        // keeps the fragment's sizes from that moment even after the holder is rebound to other
        // months.
        DaysOfWeekView dowView = new DaysOfWeekView(fragment.getActivity(),
                fragment.firstColumnCenter, fragment.column2Center, fragment.column3Center,
                fragment.column4Center, fragment.column5Center, fragment.column6Center,
                fragment.column7Center, fragment.rowHeight/2, fragment.textSize);

        dowView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, fragment.rowHeight));

        // Index 1 puts the header second among MonthView's children, just after the first child
        // that view_month inflates.
        monthView.addView(dowView, 1);
    }
}
