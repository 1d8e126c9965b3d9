package co.obmenia.keepup.todo.add_edit_todo;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.obmenia.keepup.R;
import co.obmenia.keepup.todo.storage.SqliteTodoDataSource;
import co.obmenia.keepup.todo.storage.TodoDataSource;
import co.obmenia.keepup.todo.storage.TodoItem;

import java.util.Calendar;
import java.util.Locale;

public class AddTodoActivity extends AppCompatActivity implements AddTodoView, SnoozeListener {

    /**
     * Package-visible so DateSetListener and TimeSetListener can set the label text directly.
     */
    TextView dateView, timeView;

    private AddTodoPresenter presenter;
    private EditText titleInput;
    private TextView snoozeView;
    private Calendar calendar;
    String timeValue, dateValue;
    /**
     * Snooze interval in milliseconds; the default 86_400_000 is 24 × 60 × 60 × 1000, one day.
     */
    private long snoozeMillis;

    /**
     * Indexed by the zero-based month that DatePickerDialog passes, so index 0 is January and 11
     * is December.
     */
    static final String[] MONTH_NAMES = new String[]{"January", "February", "March", "April",
            "May", "June", "July", "August", "September", "October", "November", "December"};


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_add_todo, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_save_todo) {
            saveTodo();
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_todo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.add_todo_toolbar);
        setSupportActionBar(toolbar);

        // Close icon as the home-up indicator
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TodoDataSource todoDataSource = new SqliteTodoDataSource();
        presenter = new AddTodoPresenterImpl(todoDataSource, this);

        titleInput = (EditText) findViewById(R.id.add_todo_title);
        dateView = (TextView) findViewById(R.id.add_todo_date);
        timeView = (TextView) findViewById(R.id.add_todo_time);
        snoozeView = (TextView) findViewById(R.id.add_todo_snooze);

        calendar = Calendar.getInstance();
        // Matches the 8:00 that showTimePicker opens at.
        timeValue = "08:00";
        // Calendar.MONTH is zero-based, hence the + 1: month index 2 becomes "03", and day 7
        // becomes "07".
        dateValue = calendar.get(Calendar.YEAR) + "-" +
                String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.MONTH) + 1) + "-" +
                String.format(Locale.ENGLISH, "%02d", calendar.get(Calendar.DAY_OF_MONTH));

        // Default snooze is 1 day
        snoozeMillis = 86_400_000;
    }

    public void onDatePickerClick(View view) {
        presenter.pickDate();
    }

    public void onTimePickerClick(View view) {
        presenter.pickTime();
    }

    public void onSnoozePickerClick(View view) {
        presenter.pickSnooze();
    }

    @Override
    public void onSaved() {
        // Signals success to whichever activity started this one for a result, then closes the
        // screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showTimePicker() {
        // Always opens at 8:00 in 24-hour mode, not at the last chosen time.
        new TimePickerDialog(this, new TimeSetListener(this), 8, 0, true).show();
    }

    @Override
    public void showDatePicker() {
        // Opens on the date read in onCreate; the listener never updates calendar, so reopening
        // shows that same date again.
        new DatePickerDialog(this, new DateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void showSnoozePicker() {
        // The fragment casts this activity to SnoozeListener in onAttach, which is why the class
        // implements it.
        new SnoozeDialogFragment().show(getFragmentManager(), "snooze");
    }

    @Override
    public void showNameRequired() {
        Toast.makeText(this, getString(R.string.name_required), Toast.LENGTH_SHORT).show();
    }

    private void saveTodo() {
        // Trimming makes a whitespace-only title count as empty, so the name-required message is
        // shown and nothing is saved.
        String title = titleInput.getText().toString().trim();
        if (title.isEmpty()) {
            presenter.showNameError();
            return;
        }

        // Uses the current values, which are the onCreate defaults for any picker not used.
        TodoItem todo = new TodoItem(title, timeValue, dateValue, snoozeMillis);
        presenter.save(todo);
    }

    @Override
    public void onSnoozeSelected(long millis, String value) {
        // The label text comes from SnoozeClickListener, not from the dialog's list labels.
        snoozeMillis = millis;
        snoozeView.setText(value);
    }
}
