/*
 * Screen showing one task's details on five tabbed pages, with menu actions to add a history
 * entry, edit, remove or postpone the task, and to lock page swiping. onCreate reads the task id,
 * builds a TaskDetailPresenterImpl and asks it to load the task and its history. The presenter
 * answers through showTask and showHistory, and showHistory recomputes the display strings and
 * chart lists in refreshDetails. Results from the edit screen, dialogs and the presenter lead back
 * to reloadData or onTaskDeleted.
 */
package co.obmenia.keepup.tasks.task_detail;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import co.obmenia.keepup.App;
import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.Category;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.constants.Constants;
import co.obmenia.keepup.constants.RepeatFormatter;
import co.obmenia.keepup.tasks.TaskDateListener;
import co.obmenia.keepup.tasks.TaskDatePickerFragment;
import co.obmenia.keepup.tasks.add_edit_task.EditTaskActivity;
import co.obmenia.keepup.tasks.data.LocalTaskRepository;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import com.crashlytics.android.Crashlytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TaskDetailActivity extends AppCompatActivity implements TaskDateListener, TaskPostponeListener, TaskDetailView {

    private TabLayout tabs;
    private CustomViewPager viewPager;
    /**
     * Read from the intent's "id" extra. -1 means none was passed, and the screen closes.
     */
    long taskId;
    TaskDetailPresenter presenter;
    /**
     * Display strings filled by refreshDetails. They stay null until the first history result
     * arrives.
     */
    String title, icon, timeOfDay, repeatText, lastDate, averageInterval, nextDate, successRate;
    private MenuItem swipeItem;
    // task access
    TaskSchedule task;
    /**
     * Null until showHistory runs. refreshDetails treats index 0 as the newest date and the last
     * index as the oldest.
     */
    public ArrayList history; // List<Task>
    String reminderState, occurrenceCount;
    /**
     * Chart series rebuilt on each refresh, oldest gap first. dates holds the later date of each
     * pair, intervals holds its gap in days, and averageIntervals holds the running mean so far.
     */
    final ArrayList intervals = new ArrayList<>(), averageIntervals = new ArrayList<>(), dates = new ArrayList<>();
    /**
     * Copied from task.isByWeekday in refreshDetails. When true, the success rate is replaced with
     * "0".
     */
    boolean weekly = false;
    Category category;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_task_detail, menu);
        // Kept so that showTabsAndUnlockPaging can clear the swipe-lock check. It stays null until
        // the menu is created.
        swipeItem = menu.findItem(R.id.menu_tabs_swipe_check);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_add_history:
                presenter.requestAddHistory();
                break;
            case R.id.menu_edit_task:
                presenter.openTaskEditor(taskId);
                break;
            case R.id.menu_remove_task:
                presenter.requestRemoveTask();
                break;
            case R.id.menu_postpone:
                presenter.requestPostpone();
                break;
            case R.id.menu_tabs_swipe_check:
                // The checked state is flipped by hand here. Checked means swiping is off.
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    viewPager.setPagingEnabled(false);
                    App.sendEvent("tasks", "tasks_swiping_disabled", "tasks_swiping_disabled");
                } else {
                    viewPager.setPagingEnabled(true);
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        taskId = getIntent().getLongExtra("id", -1L);
        // Without an id there is nothing to load, so the screen closes with an error toast. finish
        // does not return from this method, which is why the rest sits in the else branch.
        if (taskId == -1L) {
            // something went wrong, finish
            finish();
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
        } else {
            // inflate view
            setContentView(R.layout.activity_task_detail);

            Toolbar toolbar = (Toolbar) findViewById(R.id.task_detail_toolbar);
            setSupportActionBar(toolbar);

            tabs = (TabLayout) findViewById(R.id.tabLayout);
            viewPager = (CustomViewPager) findViewById(R.id.viewpager);

            // Task and history loads are requested before the pager is built. Their results come
            // back through showTask and showHistory.
            presenter = new TaskDetailPresenterImpl(new LocalTaskRepository(), this);
            presenter.loadTask(taskId);
            presenter.loadHistory(taskId);

            // The tab icon calls below assume the adapter supplies at least five pages, since
            // getTabAt returns null past the last tab.
            viewPager.setAdapter(new TaskDetailPagerAdapter(this, getFragmentManager()));
            tabs.setupWithViewPager(viewPager);
            tabs.setTabGravity(TabLayout.GRAVITY_FILL);

            tabs.getTabAt(0).setIcon(R.drawable.ic_information_outline);
            tabs.getTabAt(1).setIcon(R.drawable.ic_format_list_bulleted);
            tabs.getTabAt(2).setIcon(R.drawable.ic_calendar);
            tabs.getTabAt(3).setIcon(R.drawable.ic_line_chart);
            tabs.getTabAt(4).setIcon(R.drawable.ic_chart_histogram);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Icons are applied again on every resume, as reloadData also does after a data change.
        tabs.getTabAt(0).setIcon(R.drawable.ic_information_outline);
        tabs.getTabAt(1).setIcon(R.drawable.ic_format_list_bulleted);
        tabs.getTabAt(2).setIcon(R.drawable.ic_calendar);
        tabs.getTabAt(3).setIcon(R.drawable.ic_line_chart);
        tabs.getTabAt(4).setIcon(R.drawable.ic_chart_histogram);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one showTaskEditor uses to start the edit screen.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // reload the data
            presenter.loadTask(taskId);
            reloadData();
        }
    }

    /**
     * Recomputes every display string and chart list from task and history. Both must be set, and
     * history must hold at least one entry, because indexes 0 and size-1 are read.
     */
    private void refreshDetails() {

        weekly = task.isByWeekday();

        // load the task
        timeOfDay = task.getTimeOfDay();
        int historyCount = history.size();

        title = task.getName();
        icon = task.getIcon();
        // Examples: interval 1 gives "Every day", and interval 3 gives "Every 3 days".
        if (task.isByWeekday()) {
            repeatText = RepeatFormatter.formatWeekdaysWrapped(task.getWeekdays());
        } else if (task.getIntervalDays() == 1) {
            repeatText = "Every day";
        } else {
            repeatText = "Every " + task.getIntervalDays() + " days";
        }

        // calculate extra fields
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date newestDate, oldestDate;

        try {
            // Due dates are yyyy-MM-dd strings. If either fails to parse, both ends fall back to
            // now, which makes the computed average interval 0.
            newestDate = format.parse(((Task)history.get(0)).getDueDate());
            oldestDate = format.parse(((Task)history.get(history.size()-1)).getDueDate());

        } catch (ParseException e) {
            e.printStackTrace();
            oldestDate = new Date();
            newestDate = oldestDate;
            Crashlytics.logException(e);
        }

        // next date field
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMMM,yyyy", Locale.ENGLISH);
        Date nextDueDate = new Date(task.getDueMillis());
        // A nonzero extra-day count marks the date as postponed. getDueMillis supplies the date
        // shown in both cases.
        if (task.getExtraDays() == 0) {
            nextDate = displayFormat.format(nextDueDate);
        } else {
            nextDate = "postponed to\n" + displayFormat.format(nextDueDate);
        }

        // last date field
        lastDate = displayFormat.format(newestDate);

        // reminder state
        if (task.isNotificationEnabled()) {
            reminderState = "ON";
        } else {
            reminderState = "OFF";
        }

        // occurrence count
        occurrenceCount = "" + historyCount;

        // average interval
        if (historyCount == 1) {
            averageInterval = "0";
        } else {

            // Example: 4 entries whose oldest and newest dates are 30 days apart give 30 / 3,
            // shown as "every 10.0 days".
            float avgInterval = (float)daysBetween(oldestDate, newestDate) / (historyCount-1);
            averageInterval = "every " + String.format(Locale.ENGLISH, "%.1f", avgInterval) + " days";
        }

        // Cleared first, so repeated refreshes do not append to the previous series.
        intervals.clear();
        averageIntervals.clear();
        dates.clear();

        if (historyCount == 1) {
            successRate = "0%";
        } else {

            float intervalSum = 0;
            int intervalCount = 0;
            int daysInterval = task.getIntervalDays();
            int withinCount = 0;

            // Walks from the oldest pair toward the newest. At each step, entry i is the earlier
            // date and entry i-1 the later one.
            for (int i = historyCount-1; i > 0; i--) {
                try {
                    String dueDate = ((Task)history.get(i-1)).getDueDate();
                    dates.add(dueDate);

                    int interval = daysBetween(format.parse(((Task)history.get(i)).getDueDate()),
                            format.parse(dueDate));
                    intervals.add(interval);

                    intervalCount++;
                    intervalSum += interval;
                    // Running mean of the gaps so far. For example, gaps 2, 4 and 3 give 2.0, 3.0
                    // and 3.0.
                    averageIntervals.add(intervalSum / intervalCount);

                    // A gap counts as within schedule when it is no longer than the task's
                    // interval days.
                    if (interval <= daysInterval) {
                        withinCount++;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
            // 3 of 4 gaps within the interval give 75.0 %. A pair that fails to parse adds to no
            // list but still counts in historyCount-1.
            successRate = String.format(Locale.ENGLISH, "%.1f",
                    ((float) (withinCount*100) / (historyCount-1))) + " %";
        }

        // For weekday schedules, the rate computed above is discarded and replaced with "0".
        if (weekly) {
            successRate = "0";
        }
    }

    // helper function to find number of days between dates, works across years
    private static int daysBetween(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);

        int daysBetween;

        // Only calendar days count; the time of day is ignored. In the same year, the result is
        // the difference of day-of-year values, so day 40 and day 10 give 30. The result is never
        // negative.
        if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) {

            daysBetween = Math.abs(c1.get(Calendar.DAY_OF_YEAR) - c2.get(Calendar.DAY_OF_YEAR));

        } else {

            // make c2 the date in the later year
            if (c2.get(Calendar.YEAR) <= c1.get(Calendar.YEAR)) {
                Calendar temp = c1;
                c1 = c2;
                c2 = temp;
            }

            // Counts from the later date back: its day-of-year, plus the full length of each
            // earlier year down to c1's year, minus c1's day-of-year. For example, day 360 of a
            // 365-day year to day 5 of the next year gives 5 + 365 - 360 = 10.
            daysBetween = c2.get(Calendar.DAY_OF_YEAR);

            while (c2.get(Calendar.YEAR) > c1.get(Calendar.YEAR)) {
                c2.add(Calendar.YEAR, -1);
                daysBetween += c2.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
            daysBetween -= c1.get(Calendar.DAY_OF_YEAR);
        }
        return daysBetween;
    }

    /**
     * Reached through TaskDetailStore.hideTabs. INVISIBLE keeps the tab strip's space in the
     * layout.
     */
    public void hideTabsAndLockPaging() {
        viewPager.setPagingEnabled(false);
        tabs.setVisibility(View.INVISIBLE);
    }

    /**
     * Also unchecks the swipe-lock menu item so it matches the re-enabled paging. This needs the
     * options menu to exist already.
     */
    public void showTabsAndUnlockPaging() {
        viewPager.setPagingEnabled(true);
        tabs.setVisibility(View.VISIBLE);
        swipeItem.setChecked(false);
    }

    @Override
    public void onTaskDeleted() {
        // Hands RESULT_OK to the activity that started this one for a result, then closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // adds a history entry on the given date
    @Override
    public void addHistory(long taskId, String date) {
        // The presenter saves the entry. refreshDetails parses history dates as yyyy-MM-dd, so the
        // date string must follow that form.
        presenter.saveEntry(new Task(date, taskId));
    }

    @Override
    public void showTask(TaskSchedule task) {
        // A null task closes the screen. showHistory then sees isFinishing and skips the refresh
        // that would read the missing task.
        if (task == null) {
            finish();
            return;
        }

        this.task = task;

        category = CategoryColors.queryById(task.getCategoryId());
        findViewById(R.id.task_detail_appbar).setBackgroundColor(category.getColor());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The category color must appear in accentColors, because its index there picks the
            // matching dark color for the status bar. setStatusBarColor exists only from Lollipop
            // on.
            getWindow().setStatusBarColor((Integer) Constants.darkAccentColors.get(Constants.accentColors.indexOf(category.getColor())));
        }
        getSupportActionBar().setTitle(task.getName());
    }

    @Override
    public void showHistory(ArrayList history) {
        // A screen that showTask closed has no task to go with the history
        if (isFinishing()) {
            return;
        }
        this.history = history;
        // refreshDetails also reads task, so showTask must already have run on this screen.
        refreshDetails();
    }

    @Override
    public void showTaskEditor(long id) {
        Intent editIntent = new Intent(this, EditTaskActivity.class);
        editIntent.putExtra("id", id);
        // onActivityResult matches request code 1 to reload after a successful edit.
        startActivityForResult(editIntent, 1);
    }

    @Override
    public void showRemoveTaskDialog() {
        // Confirming cancels the alarm and deletes the task through RemoveTaskConfirmListener.
        // Cancelling leaves everything unchanged.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.remove_task_title))
                .setPositiveButton("Remove", new RemoveTaskConfirmListener(this))
                .setNegativeButton("Cancel", new RemoveTaskCancelListener(this))
                .create()
                .show();
    }

    @Override
    public void showAddHistoryDialog() {
        DialogFragment dateDialog = TaskDatePickerFragment.newInstance(taskId);
        dateDialog.show(getFragmentManager(), "add history");
    }

    @Override
    public void showPostponeDialog() {
        // The field starts at the task's current extra days, so the dialog shows the existing
        // postponement.
        DialogFragment dialogFragment = PostponeDialogFragment.newInstance(task.getExtraDays());
        dialogFragment.show(getFragmentManager(), "postpone");
    }

    @Override
    public void reloadData() {
        presenter.loadTask(taskId);
        presenter.loadHistory(taskId);
        // notifyDataSetChanged makes the TabLayout linked by setupWithViewPager rebuild its tabs
        // from the adapter, which drops their icons, so they are set again below.
        viewPager.getAdapter().notifyDataSetChanged();

        // set tab icons
        tabs.getTabAt(0).setIcon(R.drawable.ic_information_outline);
        tabs.getTabAt(1).setIcon(R.drawable.ic_format_list_bulleted);
        tabs.getTabAt(2).setIcon(R.drawable.ic_calendar);
        tabs.getTabAt(3).setIcon(R.drawable.ic_line_chart);
        tabs.getTabAt(4).setIcon(R.drawable.ic_chart_histogram);
    }

    @Override
    public void postpone(int days) {
        // Called through TaskPostponeListener with the day count entered in the postpone dialog.
        // The presenter applies it to this task's id.
        presenter.delayTask(task.getId(), days);
    }
}
