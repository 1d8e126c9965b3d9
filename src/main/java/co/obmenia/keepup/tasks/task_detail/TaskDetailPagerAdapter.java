/*
 * Supplies the five pages of the task detail screen, building each fragment on demand from values
 * the activity already holds, such as the category, intervals and success rate.
 * FragmentStatePagerAdapter may destroy and re-create pages, and getItemPosition makes every page
 * rebuild on refresh. Each getItem call therefore reads the activity's current fields, so the
 * activity must fill them before paging starts.
 */
package co.obmenia.keepup.tasks.task_detail;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import co.obmenia.keepup.tasks.task_detail.calendar.CalendarFragment;
import co.obmenia.keepup.tasks.task_detail.chart.ChartFragment;
import co.obmenia.keepup.tasks.task_detail.history.TaskHistoryFragment;
import co.obmenia.keepup.tasks.task_detail.info.TaskInfoFragment;
import co.obmenia.keepup.tasks.task_detail.graph.TaskProgressFragment;

class TaskDetailPagerAdapter extends FragmentStatePagerAdapter {

    final TaskDetailActivity activity;

    public TaskDetailPagerAdapter(TaskDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                return TaskInfoFragment.newInstance(activity.weekly, activity.category.getName(),
                        activity.title, activity.icon, activity.repeatText,
                        activity.lastDate, activity.nextDate,
                        activity.reminderState, activity.timeOfDay, activity.occurrenceCount,
                        activity.averageInterval, activity.successRate);

            case 1:
                return new TaskHistoryFragment();

            case 2:
                return CalendarFragment.newInstance(activity.taskId, activity.category.getColor());

            case 3:
                // averageIntervals holds boxed objects, so they are unboxed one by one into a
                // primitive array; a non-Float element throws ClassCastException and a null throws
                // NullPointerException.
                int len = activity.averageIntervals.size();
                float[] values = new float[len];
                for (int i = 0; i < len; i++) {
                    values[i] = (Float) activity.averageIntervals.get(i);
                }
                return TaskProgressFragment.newInstance(activity.weekly, activity.intervals,
                        values, activity.dates, activity.task.getIntervalDays(),
                        activity.category.getColor());

            case 4:
                return ChartFragment.newInstance(activity.taskId, activity.category.getColor());

        }
        // Positions outside 0 to 4 get a blank fragment, although getCount limits the pager to
        // those five.
        return new Fragment();
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem: raising the count without adding a case shows an empty
        // page.
        return 5;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated on refresh
        return POSITION_NONE;
    }
}
