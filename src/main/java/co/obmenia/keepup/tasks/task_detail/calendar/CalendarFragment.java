/*
 * Shows a task's history as a vertical list of months, and works out the sizes that every month
 * row shares. The taskId and color pass through the argument Bundle from newInstance and are read
 * back in onCreateView. The same method also sets the seven column centers, the row height and the
 * text size in pixels. MonthHolder and MonthAdapter read these package fields, so they only hold
 * real values once onCreateView has run.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.obmenia.keepup.R;

public class CalendarFragment extends Fragment {

    long taskId;
    int color, firstColumnCenter, column2Center, column3Center, column4Center,
            column5Center, column6Center, column7Center, rowHeight, textSize;

    public static CalendarFragment newInstance(long taskId, int color) {
        CalendarFragment fragment = new CalendarFragment();

        Bundle args = new Bundle();
        args.putLong("taskId", taskId);
        args.putInt("color", color);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        taskId = getArguments().getLong("taskId");
        color = getArguments().getInt("color");

        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // 16dp turned into pixels, with +0.5 so the later int cast rounds to the nearest pixel
        // instead of truncating.
        float padding = (16 * getResources().getDisplayMetrics().density) + 0.5F;
        width = width - (int) (2 * padding); // Discount the padding
        // For example, a 1080 px width at density 3.0 has 48.5 px padding per side, leaving 983
        // px, so columnWidth is 140. Leftover pixels are dropped.
        int columnWidth = width/7;

        // Column middle positions
        firstColumnCenter = columnWidth / 2;
        // Each center is one column width to the right of the one before. With columnWidth 140 the
        // centers are 70, 210, 350, 490, 630, 770 and 910.
        column2Center = firstColumnCenter + columnWidth;
        column3Center = column2Center + columnWidth;
        column4Center = column3Center + columnWidth;
        column5Center = column4Center + columnWidth;
        column6Center = column5Center + columnWidth;
        column7Center = column6Center + columnWidth;

        // Row height and text size are 24dp and 14dp in pixels. At density 3.0 that gives 72 and
        // 42.
        rowHeight = (int) ((24 * getResources().getDisplayMetrics().density) + 0.5F);
        textSize = (int) ((14 * getResources().getDisplayMetrics().density) + 0.5F);

        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        RecyclerView calendarList = (RecyclerView) view.findViewById(R.id.calendar_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        calendarList.setLayoutManager(layoutManager);
        // Fixed size is possible because the item count never changes (MonthAdapter always reports
        // 240).
        calendarList.setHasFixedSize(true);
        calendarList.setAdapter(new MonthAdapter(this));
        // 227 is the same index that MonthView.showMonth treats as a zero month offset, so the
        // list opens on the current month.
        layoutManager.scrollToPositionWithOffset(227, 0); // Scroll to current item
        return view;
    }
}
