package co.obmenia.keepup.tasks.task_detail;

import android.app.Fragment;
import android.app.FragmentManager;

import co.obmenia.keepup.tasks.task_detail.calendar.CalendarFragment;
import co.obmenia.keepup.tasks.task_detail.chart.ChartFragment;
import co.obmenia.keepup.tasks.task_detail.history.TaskHistoryFragment;
import co.obmenia.keepup.tasks.task_detail.info.TaskInfoFragment;
import co.obmenia.keepup.tasks.task_detail.progress.TaskProgressFragment;

/**
 * Builds the five task-detail pages from state held by the owning activity; each page reads that
 * state only when it is created.
 */
class TaskDetailPagerAdapter extends android.support.b.a.i {

    final TaskDetailActivity activity;

    public TaskDetailPagerAdapter(TaskDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Maps a page position to its fragment; positions outside 0 to 4 fall through to an empty
     * Fragment.
     */
    @Override
    public Fragment a(int position) {

        switch (position) {

            case 0:
                return TaskInfoFragment.newInstance(activity.done, activity.store.getNotes(),
                        activity.name, activity.category, activity.subtitle,
                        activity.timeOfDay, activity.interval,
                        activity.lastCompleted, activity.createdAt, activity.dueDate,
                        activity.reminderDays, activity.weekdays);

            case 1:
                return new TaskHistoryFragment();

            case 2:
                return CalendarFragment.newInstance(activity.taskId, activity.store.getColor());

            // The progress page takes a primitive float array, so the list is unboxed here; every
            // element must be a Float or the cast throws.
            case 3:
                int len = activity.progressValues.size();
                float[] values = new float[len];
                for (int i = 0; i < len; i++) {
                    values[i] = (Float) activity.progressValues.get(i);
                }
                return TaskProgressFragment.newInstance(activity.done, activity.progressLabel,
                        values, activity.progressUnit, activity.task.getCreatedAt(),
                        activity.store.getColor());

            case 4:
                return ChartFragment.newInstance(activity.taskId, activity.store.getColor());

        }
        return new Fragment();
    }

    /**
     * Must stay in step with the cases of the switch above.
     */
    @Override
    public int b() {
        return 5;
    }

    @Override
    public int a(Object object) {
        // Forces every page to be recreated on refresh
        return -2;
    }
}
