/*
 * Screen for editing a stored task whose id comes in the "id" intent extra. onCreate binds the
 * shared layout with two views hidden and asks AddEditTaskPresenter to load the task; showTask
 * then copies the loaded schedule into the fields and labels. Picker clicks and dialog callbacks
 * work as on the add screen, except that the date cannot be changed and the time picker opens at
 * the current time. Saving builds a TaskSchedule that carries the loaded id and extraDays and
 * passes it to updateTask; onTaskSaved returns RESULT_OK and finishes.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.Category;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.constants.Constants;
import co.obmenia.keepup.constants.RepeatFormatter;
import co.obmenia.keepup.tasks.data.LocalTaskRepository;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.todo.add_edit_todo.SnoozeDialogFragment;
import co.obmenia.keepup.todo.add_edit_todo.SnoozeListener;
import com.crashlytics.android.Crashlytics;

public class EditTaskActivity extends AppCompatActivity implements RepeatPickerListener, AddEditTaskView, CategorySelectedListener, ReminderSelectedListener, IconSelectedListener, RepeatNumberSelectedListener, SnoozeListener {

    private EditText nameEdit;
    private EditText notesEdit;
    private TextView repeatText;
    private ImageView iconView;
    private TextView categoryText;
    private SwitchCompat notificationSwitch;
    private AppBarLayout appBar;
    private TextView daysBeforeText;
    private SwitchCompat naggingSwitch;
    private TextView naggingIntervalText;

    private long categoryId = -1;
    private AddEditTaskContract presenter;

    private int color = Constants.defaultAccentColor;


    /**
     * Id of the task being edited, read from the intent; it is carried into the saved schedule.
     */
    private long taskId;
    private String iconName;
    private String weeklyDays = "";
    private boolean repeatWeekly = false;
    private int daysBefore;
    /**
     * Not editable on this screen: it is copied from the loaded schedule into the saved one
     * unchanged.
     */
    private int extraDays;
    private int repeatEvery = 1;
    private boolean naggingEnabled = false;
    private long naggingInterval = AlarmManager.INTERVAL_DAY;

    String notificationTime = "08:00";
    TextView notificationTimeText;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_edit_task, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }


        if (id == R.id.menu_update_task) {
            saveTask();

        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 stands for a missing extra; the screen then finishes with an error toast and returns
        // before any view is bound.
        taskId = getIntent().getLongExtra("id", -1);

        if (taskId == -1) {
            finish();
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }

        setContentView(R.layout.activity_add_edit_task);
        Toolbar toolbar = (Toolbar) findViewById(R.id.add_edit_task_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The add screen uses the same layout and leaves these two views visible.
        findViewById(R.id.mrd).setVisibility(View.GONE);
        findViewById(R.id.mrd_view).setVisibility(View.GONE);
        appBar = (AppBarLayout) findViewById(R.id.add_edit_task_appbar);
        nameEdit = (EditText) findViewById(R.id.add_edit_task_name);
        notesEdit = (EditText) findViewById(R.id.add_edit_task_notes);
        repeatText = (TextView) findViewById(R.id.add_edit_task_repeat);
        categoryText = (TextView) findViewById(R.id.add_edit_task_category);
        notificationTimeText = (TextView) findViewById(R.id.add_edit_task_notification_time);
        daysBeforeText = (TextView) findViewById(R.id.add_edit_task_days_before);
        notificationSwitch = (SwitchCompat) findViewById(R.id.add_edit_task_notification);
        iconView = (ImageView) findViewById(R.id.add_edit_task_icon);
        naggingSwitch = (SwitchCompat) findViewById(R.id.add_edit_task_nagging);
        naggingIntervalText = (TextView) findViewById(R.id.add_edit_task_nagging_interval);
        presenter = new AddEditTaskPresenter(new LocalTaskRepository(), this);
        // The schedule arrives later through LoadTaskCallback into showTask; until then the fields
        // keep their initial values.
        presenter.loadTask(getIntent().getLongExtra("id", -1));


    }

    @Override
    public void showTask(TaskSchedule taskSchedule) {
        nameEdit.setText(taskSchedule.getName());
        notesEdit.setText(taskSchedule.getNotes());
        notificationSwitch.setChecked(taskSchedule.isNotificationEnabled());
        // The stored value is kept even when its label cannot be looked up below.
        daysBefore = taskSchedule.getReminderDays();
        try {
            // reminderDays is used as an index into reminderOptions; an out-of-range value is
            // caught, the label is cleared and the exception is logged to Crashlytics.
            daysBeforeText.setText(ReminderPickerDialog.reminderOptions[taskSchedule.getReminderDays()]);
        } catch (Exception e) {
            e.printStackTrace();
            daysBeforeText.setText(null);
            Crashlytics.logException(e);
        }
        extraDays = taskSchedule.getExtraDays();

        naggingEnabled = taskSchedule.isNaggingEnabled();
        naggingInterval = taskSchedule.getNaggingInterval();
        naggingSwitch.setChecked(naggingEnabled);
        // The label is looked up by the interval in milliseconds, the same value the snooze dialog
        // reports.
        naggingIntervalText.setText((String) Constants.repeatIntervals.get(naggingInterval));

        repeatEvery = taskSchedule.getIntervalDays();
        repeatWeekly = taskSchedule.isByWeekday();
        String repeatText;
        // For interval repeats weeklyDays stays empty and the label is built from English
        // literals: 1 gives "Every day" and 4 gives "Every 4 days".
        if (repeatWeekly) {
            weeklyDays = taskSchedule.getWeekdays();
            repeatText = RepeatFormatter.formatWeekdays(weeklyDays);
        } else
            repeatText = taskSchedule.getIntervalDays() == 1 ? "Every day" : "Every " + taskSchedule.getIntervalDays() + " days";
        this.repeatText.setText(repeatText);
        // showTimePicker parses this with fixed offsets, so it must be zero-padded HH:mm.
        notificationTime = taskSchedule.getTimeOfDay();
        notificationTimeText.setText(notificationTime);
        iconName = taskSchedule.getIcon();
        int drawableResourceId = getResources().getIdentifier(iconName, "drawable", getPackageName());
        iconView.setImageResource(drawableResourceId);
        iconView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        categoryId = taskSchedule.getCategoryId();
        // If the category is not found, categoryId still takes the stored id, while the colour
        // keeps its earlier value and the category label is left unchanged.
        Category category = CategoryColors.queryById(taskSchedule.getCategoryId());
        if (category != null) {
            categoryText.setText(category.getName());
            color = category.getColor();
        }

        appBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                    (Integer) Constants.darkAccentColors.get(Constants.accentColors.indexOf(color)));
        }
    }

    @Override
    public void showRepeatPicker() {
        RepeatPickerDialog.newInstance(repeatEvery, weeklyDays).show(getFragmentManager(), "repeat");
    }

    @Override
    public void showDatePicker() {

    }

    @Override
    public void showTimePicker() {
        // Hours and minutes are read from fixed positions: "19:45" opens the picker at 19 and 45.
        new TimePickerDialog(this, new TimeSetListener(this), Integer.parseInt(notificationTime.substring(0, 2)), Integer.parseInt(notificationTime.substring(3, 5)), true).show();
    }

    @Override
    public void showIconPicker() {
        IconPickerDialog.newInstance(color).show(getFragmentManager(), "icon");
    }

    @Override
    public void showCategoryPicker() {
        CategoryPickerDialog.newInstance(color).show(getFragmentManager(), "category picker");
    }

    @Override
    public void showDaysBeforePicker() {
        ReminderPickerDialog.newInstance(repeatEvery, repeatWeekly).show(getFragmentManager(), "dayBefore");
    }

    @Override
    public void showNaggingIntervalPicker() {
        new SnoozeDialogFragment().show(getFragmentManager(), "nagging interval");
    }

    @Override
    public void onTaskSaved() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showNameRequired() {
        Toast.makeText(this, getString(R.string.name_required), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCategoryRequired() {
        Toast.makeText(this, getString(R.string.category_required), Toast.LENGTH_SHORT).show();
    }

    public void onRepeatPicker(View view) {
        presenter.pickRepeat();
    }

    /**
     * Left empty, so a tap on the date row has no effect on this screen.
     */
    public void onDatePickerClick(View v) {
    }

    public void onTimePickerClick(View v) {
        presenter.pickTime();
    }


    public void onCategoryPickerClick(View view) {
        presenter.pickCategory();
    }


    public void onIconPick(View view) {
        presenter.pickIcon();
    }

    public void onDayBeforeClick(View v) {
        presenter.pickDaysBefore();
    }

    public void onNaggingIntervalClick(View view) {
        presenter.pickNaggingInterval();
    }

    private void saveTask() {
        String name = nameEdit.getText().toString().trim();

        if (name.isEmpty()) {
            presenter.showNameRequired();
            return;
        }

        if (categoryId == -1) {
            presenter.showCategoryRequired();
            return;
        }


        boolean notificationEnabled = notificationSwitch.isChecked();

        // Same rule as on the add screen: weekly repeats, or an offset at least as long as the
        // interval, save 0.
        if (repeatWeekly || repeatEvery <= daysBefore) {
            daysBefore = 0;
        }

        // The field is overwritten from the switch so that the saved value follows the user's last
        // toggle.
        naggingEnabled = naggingSwitch.isChecked();

        String notes = notesEdit.getText().toString().trim();
        // This constructor takes the loaded taskId and extraDays, unlike the add screen's.
        TaskSchedule taskSchedule = new TaskSchedule(taskId, name, repeatWeekly, repeatEvery, weeklyDays, notificationEnabled, notificationTime, daysBefore, naggingEnabled, naggingInterval, extraDays, iconName, notes, categoryId);

        // The presenter schedules the alarm and calls onTaskSaved after this.
        presenter.updateTask(taskSchedule);
    }

    @Override
    public void onIconSelected(String name) {
        iconName = name;
        int drawableResourceId = getResources().getIdentifier(name, "drawable", getPackageName());
        iconView.setImageResource(drawableResourceId);
        iconView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onCategorySelected(long id, String name, int color) {
        categoryId = id;
        this.color = color;

        appBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(
                    (Integer) Constants.darkAccentColors.get(Constants.accentColors.indexOf(color)));
        }
        categoryText.setText(name);
    }

    @Override
    public void onRepeatNumberSelected(int number) {
        repeatEvery = number;
        repeatWeekly = false;
        if (number == 1) {
            repeatText.setText(getString(R.string.every_day));
        } else {
            repeatText.setText(getString(R.string.every_n_days, number));
        }
    }

    @Override
    public void onWeeklyDaysPicked(String days) {
        // As on the add screen, this one weekday string becomes a one-day interval repeat, and
        // every other string becomes a weekly repeat.
        if (days.equals("abcdefg")) {
            repeatEvery = 1;
            repeatWeekly = false;
            weeklyDays = days;
            repeatText.setText(getString(R.string.every_day));
        } else {
            weeklyDays = days;
            repeatWeekly = true;
            repeatText.setText(RepeatFormatter.formatWeekdays(days));
        }
    }


    @Override
    public void onReminderSelected(int position, String name) {
        daysBefore = position;
        daysBeforeText.setText(name);
    }

    @Override
    public void onSnoozeSelected(long millis, String name) {
        // Stored as given; showTask looks the label of a loaded value up with
        // Constants.repeatIntervals.get.
        naggingInterval = millis;
        naggingIntervalText.setText(name);
    }
}
