/*
 * Creates a new category from a name, notes and a colour, and hands them to a presenter that
 * stores them in a repository and then asks this screen to close with a success result. The colour
 * picker dialog reports a choice back through onColorSelected, which keeps the colour circle, the
 * app bar and, on Lollipop and later, the status bar in step. The close icon in the toolbar
 * finishes without saving, and the add menu item checks the name and then saves.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.CategoryRepositoryImpl;
import co.obmenia.keepup.constants.Constants;

public class AddCategoryActivity extends AppCompatActivity
        implements CategoryView, ColorPickListener {

    /**
     * Created in onCreate and used by every menu and picker action, so it must not be touched
     * before onCreate runs.
     */
    private CategoryPresenter presenter;

    private EditText nameInput, notesInput;
    private CircleView colorView;
    private AppBarLayout appBar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_add_category, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the items handled here so the framework treats them as consumed; any
        // other item defers to the superclass.
        boolean result = true;

        int id = item.getItemId();
        if (id == android.R.id.home) finish();
        else if (id == R.id.menu_add_category) {
            // Trimmed so that a name of only spaces counts as empty and is refused: for example, "
            // " becomes "" and brings up the required-name message instead of saving.
            String name = nameInput.getText().toString().trim();
            if (name.isEmpty()) presenter.reportNameRequired();
            else presenter.addCategory(name, colorView.getColor(),
                    notesInput.getText().toString().trim());
        } else result = super.onOptionsItemSelected(item);

        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_category);

        Toolbar toolbar = (Toolbar) findViewById(R.id.add_edit_category_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appBar = (AppBarLayout) findViewById(R.id.appbar);
        nameInput = (EditText) findViewById(R.id.add_edit_category_name_view);
        notesInput = (EditText) findViewById(R.id.add_edit_category_notes_view);
        colorView = (CircleView) findViewById(R.id.add_edit_category_circle_view);

        // The presenter gets this activity as its view, so its callbacks (showColorPicker,
        // showNameRequired, closeWithResult) come back here.
        presenter = new CategoryPresenterImpl(new CategoryRepositoryImpl(), this);
        // Starts from the default accent, which is also the CircleView's initial colour, so the
        // bar and the circle agree before any pick.
        appBar.setBackgroundColor(Constants.defaultAccentColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status-bar colour is found by position: the colour's index in accentColors
            // selects the entry at the same index in darkAccentColors, so the two lists are read
            // as parallel.
            getWindow().setStatusBarColor((Integer) Constants.darkAccentColors.get(Constants.accentColors
                    .indexOf(Constants.defaultAccentColor)));
        }
    }

    /**
     * The presenter answers by calling showColorPicker; the View argument is not read.
     */
    public void onPickColor(View view) {
        presenter.pickColor();
    }

    @Override
    public void onColorSelected(int color) {
        // The circle holds the chosen colour, and the add action reads the colour to save from it.
        colorView.setColor(color);
        appBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor((Integer) Constants.darkAccentColors.get(Constants.accentColors
                    .indexOf(color)));
        }
    }

    @Override
    public void showCategory(String name, int color, String notes) {
        // Not used when adding a new category
    }

    @Override
    public void showColorPicker() {
        new ColorPickerDialog().show(getFragmentManager(), "colorPicker");
    }

    @Override
    public void showNameRequired() {
        Toast.makeText(this, getString(R.string.name_required), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeWithResult() {
        // RESULT_OK tells the launching screen that a category was saved.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRemoveConfirm() {
        // Not used when adding a new category
    }
}
