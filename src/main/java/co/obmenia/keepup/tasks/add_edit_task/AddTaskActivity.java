/*
 * Screen for creating a task. onCreate binds the shared add/edit layout and defaults the category
 * to the first stored one and the date to today. Each row click goes through AddEditTaskPresenter
 * and back to a show...Picker method here. The dialogs report choices to this activity's listener
 * callbacks, which update the pending fields and their labels; the date and time listeners write
 * the package-visible date and notificationTime directly. Saving checks the name and category,
 * builds a TaskSchedule from the fields and hands it to the presenter, which calls onTaskSaved to
 * return RESULT_OK and finish.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddTaskActivity extends AppCompatActivity implements RepeatPickerListener, AddEditTaskView, CategorySelectedListener, ReminderSelectedListener, IconSelectedListener, RepeatNumberSelectedListener, SnoozeListener {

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

    /**
     * -1 means no category is chosen, and saveTask refuses to save while it holds that value; it
     * stays -1 when there is no first category.
     */
    private long categoryId = -1;
    private AddEditTaskContract presenter;

    /**
     * Default nagging interval of one day.
     */
    private long naggingInterval = AlarmManager.INTERVAL_DAY;
    /**
     * Tints the app bar and picks the status bar shade; it is replaced by the first category's
     * colour or by a picked category's colour.
     */
    private int color = Constants.defaultAccentColor;

    private String iconName = Constants.iconNames[1];
    /**
     * Empty until the repeat dialog reports a weekday string; it is passed to the repeat picker so
     * the dialog reopens with the current choice.
     */
    private String weeklyDays = "";
    private boolean repeatWeekly = false;
    /**
     * The row position picked in the reminder dialog; saveTask resets it to 0 when it cannot
     * apply.
     */
    private int daysBefore = 0;
    /**
     * Interval in days for non-weekly repeats, so the default is a daily repeat.
     */
    private int repeatEvery = 1;

    /**
     * Start date as yyyy-MM-dd, written by onCreate and by DateSetListener.
     */
    String date;
    TextView notificationTimeText;
    /**
     * Kept as zero-padded HH:mm; AddTaskTimeSetListener writes it in the same form.
     */
    String notificationTime = "08:00";
    TextView recentDateText;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_add_task, menu);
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

        // Saving does not return early here; a failed check keeps the screen open, and a
        // successful save finishes it through onTaskSaved.
        if (id == R.id.menu_add_task) {
            saveTask();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_task);

        Toolbar toolbar = (Toolbar) findViewById(R.id.add_edit_task_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appBar = (AppBarLayout) findViewById(R.id.add_edit_task_appbar);
        nameEdit = (EditText) findViewById(R.id.add_edit_task_name);
        notesEdit = (EditText) findViewById(R.id.add_edit_task_notes);
        repeatText = (TextView) findViewById(R.id.add_edit_task_repeat);
        categoryText = (TextView) findViewById(R.id.add_edit_task_category);
        recentDateText = (TextView) findViewById(R.id.add_edit_task_recent_date);
        notificationTimeText = (TextView) findViewById(R.id.add_edit_task_notification_time);
        notificationSwitch = (SwitchCompat) findViewById(R.id.add_edit_task_notification);
        naggingSwitch = (SwitchCompat) findViewById(R.id.add_edit_task_nagging);
        naggingIntervalText = (TextView) findViewById(R.id.add_edit_task_nagging_interval);
        iconView = (ImageView) findViewById(R.id.add_edit_task_icon);
        daysBeforeText = (TextView) findViewById(R.id.add_edit_task_days_before);
        // The activity is its own view, so presenter calls come straight back to the show...
        // methods below.
        presenter = new AddEditTaskPresenter(new LocalTaskRepository(), this);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Locale.ENGLISH keeps the digits ASCII, matching the format DateSetListener writes.
        date = formatter.format(new Date()); // getting current date in yyyy-mm-dd format
        Category firstCategory = CategoryColors.queryFirst();
        // With no stored category, categoryId stays -1 and the label is empty, so saving asks for
        // a category until one is picked.
        if (firstCategory != null) {
            color = firstCategory.getColor();
            categoryText.setText(firstCategory.getName());
            categoryId = firstCategory.getId();
        } else {
            color = Constants.defaultAccentColor;
            categoryText.setText("");
        }

        appBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The dark shade is taken at the same position in darkAccentColors as the current
            // colour holds in accentColors.
            getWindow().setStatusBarColor(
                    (Integer) Constants.darkAccentColors.get(Constants.accentColors.indexOf(color)));
        }

        // The icon name is resolved to a drawable resource at runtime, so iconName must match a
        // drawable's name.
        int drawableResourceId = getResources().getIdentifier(iconName, "drawable", getPackageName());
        iconView.setImageResource(drawableResourceId);
        iconView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

    }

    @Override
    public void showTask(TaskSchedule taskSchedule) {

    }

    @Override
    public void showRepeatPicker() {
        RepeatPickerDialog.newInstance(repeatEvery, weeklyDays).show(getFragmentManager(), "repeat");
    }

    @Override
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at today's date, and the choice comes back through DateSetListener.
        new DatePickerDialog(this, new DateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showTimePicker() {
        // Opens at 08:00 in 24-hour mode whatever notificationTime holds; the choice comes back
        // through AddTaskTimeSetListener.
        new TimePickerDialog(this, new AddTaskTimeSetListener(this), 8, 0, true).show();
    }

    @Override
    public void showCategoryPicker() {
        CategoryPickerDialog.newInstance(color).show(getFragmentManager(), "category picker");
    }

    @Override
    public void showDaysBeforePicker() {
        // The reminder dialog is given the current repeat settings so it can offer options that
        // fit them.
        ReminderPickerDialog.newInstance(repeatEvery, repeatWeekly).show(getFragmentManager(), "daysBefore");
    }

    @Override
    public void showNaggingIntervalPicker() {
        new SnoozeDialogFragment().show(getFragmentManager(), "nagging interval");
    }

    @Override
    public void showIconPicker() {
        IconPickerDialog.newInstance(color).show(getFragmentManager(), "icon");
    }

    @Override
    public void onTaskSaved() {
        // RESULT_OK tells the starting screen that a task was stored.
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


    public void onDatePickerClick(View v) {
        presenter.pickDate();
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


    /**
     * The name is trimmed, so a name of only spaces counts as empty.
     */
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

        // A reminder offset is kept only for day-interval repeats longer than the offset: a weekly
        // repeat, or repeatEvery 3 with daysBefore 3, both save 0.
        if (repeatWeekly || repeatEvery <= daysBefore) {
            daysBefore = 0;
        }

        boolean naggingEnabled = naggingSwitch.isChecked();


        String notes = notesEdit.getText().toString().trim();

        // This constructor takes no id; addTask sets the id returned by the insert.
        TaskSchedule taskSchedule = new TaskSchedule(name, repeatWeekly, repeatEvery, weeklyDays, notificationEnabled, notificationTime, daysBefore, naggingEnabled, naggingInterval, iconName, notes, categoryId);

        presenter.addTask(taskSchedule, date);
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
    public void onWeeklyDaysPicked(String days) {
        // This is the one weekday string treated as daily: it becomes a one-day interval repeat
        // with the every-day label, and weeklyDays still keeps it so the picker reopens with it
        // checked.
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
    public void onRepeatNumberSelected(int number) {
        repeatEvery = number;
        repeatWeekly = false;
        // For example, 3 is formatted into the every-n-days string, while 1 uses the every-day
        // label.
        if (number == 1) {
            repeatText.setText(getString(R.string.every_day));
        } else {
            repeatText.setText(getString(R.string.every_n_days, number));
        }
    }

    @Override
    public void onReminderSelected(int position, String name) {
        // The row position is stored as the days-before value; EditTaskActivity uses the same
        // number as an index into ReminderPickerDialog.reminderOptions to restore the label.
        daysBefore = position;
        daysBeforeText.setText(name);
    }

    @Override
    public void onSnoozeSelected(long millis, String name) {
        // Kept in milliseconds, like the INTERVAL_DAY default.
        naggingInterval = millis;
        naggingIntervalText.setText(name);
    }
}
