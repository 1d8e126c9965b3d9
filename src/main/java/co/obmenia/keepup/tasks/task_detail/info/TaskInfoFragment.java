/*
 * Shows a read-only summary of one task. newInstance packs display-ready strings and a weekly flag
 * into the argument Bundle, which the framework keeps when it recreates the fragment. onCreateView
 * inflates fragment_info and copies each string into its TextView without formatting it. It hides
 * the on-time row for weekly tasks, then finds the icon drawable by name and grays it out.
 */
package co.obmenia.keepup.tasks.task_detail.info;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.obmenia.keepup.R;

public class TaskInfoFragment extends Fragment {

    /**
     * Each key written here must match the key onCreateView reads back. Every field except weekly
     * arrives already formatted as a String.
     */
    public static TaskInfoFragment newInstance(boolean weekly, String category, String name, String icon,
                                               String frequency, String lastDate, String dueDate,
                                               String notification, String time, String count,
                                               String average, String onTime) {
        TaskInfoFragment fragment = new TaskInfoFragment();

        Bundle args = new Bundle();
        args.putBoolean("weekly", weekly);
        args.putString("category", category);
        args.putString("name", name);
        args.putString("icon", icon);
        args.putString("frequency", frequency);
        args.putString("lastDate", lastDate);
        args.putString("dueDate", dueDate);
        args.putString("notification", notification);
        args.putString("time", time);
        args.putString("count", count);
        args.putString("average", average);
        args.putString("onTime", onTime);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        TextView nameView = (TextView) view.findViewById(R.id.info_name);
        TextView categoryView = (TextView) view.findViewById(R.id.info_category);
        TextView frequencyView = (TextView) view.findViewById(R.id.info_frequency);
        TextView lastDateView = (TextView) view.findViewById(R.id.info_last_date);
        TextView dueDateView = (TextView) view.findViewById(R.id.info_due_date);
        TextView notificationView = (TextView) view.findViewById(R.id.info_notification);
        TextView timeView = (TextView) view.findViewById(R.id.info_time);
        TextView countView = (TextView) view.findViewById(R.id.info_count);
        TextView averageView = (TextView) view.findViewById(R.id.info_average_interval);
        TextView onTimeView = (TextView) view.findViewById(R.id.info_on_time);
        ImageView iconView = (ImageView) view.findViewById(R.id.info_icon);

        Bundle args = getArguments();
        nameView.setText(args.getString("name"));
        categoryView.setText(args.getString("category"));
        frequencyView.setText(args.getString("frequency"));
        lastDateView.setText(args.getString("lastDate"));
        dueDateView.setText(args.getString("dueDate"));
        notificationView.setText(args.getString("notification"));
        timeView.setText(args.getString("time"));
        countView.setText(args.getString("count"));
        averageView.setText(args.getString("average"));

        // Do not show on times for weekly tasks
        if (getArguments().getBoolean("weekly")) {
            view.findViewById(R.id.info_on_time_text).setVisibility(View.GONE);
            onTimeView.setVisibility(View.GONE);
        } else {
            onTimeView.setText(args.getString("onTime"));
        }

        // getIdentifier returns 0 when no drawable in this package has that name.
        int iconId = getActivity().getResources()
                .getIdentifier(args.getString("icon"), "drawable", getActivity().getPackageName());

        iconView.setImageResource(iconId);
        // SRC_ATOP keeps the icon's transparency and paints gray over only its visible pixels, so
        // the shape stays and the color turns gray.
        iconView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP); // View grayed out

        return view;
    }
}
