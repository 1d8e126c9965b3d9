/*
 * Changes or deletes an existing category. It reads the category id from the launching intent,
 * asks the presenter to load that category, and fills the name, notes, colour circle and bar
 * colours when showCategory is called back. Saving refuses an empty trimmed name and otherwise
 * sends an update with the same id. Removing first asks for confirmation, and the dialog's Remove
 * button calls the presenter through RemoveConfirmListener. A completed write closes the screen
 * with RESULT_OK.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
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

public class EditCategoryActivity extends AppCompatActivity
        implements CategoryView, ColorPickListener {

    /**
     * Package-visible so that RemoveConfirmListener can call removeCategory on it.
     */
    CategoryPresenter presenter;

    /**
     * Id of the category being edited, read from the "id" intent extra; -1 means no id was
     * supplied. It is package-visible so that RemoveConfirmListener can read it.
     */
    long categoryId;

    private EditText nameInput, notesInput;
    private CircleView colorView;
    private AppBarLayout appBar;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_edit_category, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True for the items handled here; only unrecognised items fall through to the superclass.
        boolean result = true;

        int id = item.getItemId();
        if (id == android.R.id.home) finish();
        else if (id == R.id.menu_edit_category) {
            String name = nameInput.getText().toString().trim();
            // Whitespace-only names are refused, as on the add screen. The update takes its colour
            // from the circle, which holds either the loaded colour or a newer pick.
            if (name.isEmpty()) presenter.reportNameRequired();
            else presenter.updateCategory(categoryId, name, colorView.getColor(),
                    notesInput.getText().toString().trim());
        } else if (id == R.id.menu_remove_category) presenter.requestRemove();
        else result = super.onOptionsItemSelected(item);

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
        // Read before the presenter is built because loadCategory needs it; a missing extra gives
        // -1.
        categoryId = getIntent().getLongExtra("id", -1);
        nameInput = (EditText) findViewById(R.id.add_edit_category_name_view);
        notesInput = (EditText) findViewById(R.id.add_edit_category_notes_view);
        colorView = (CircleView) findViewById(R.id.add_edit_category_circle_view);

        presenter = new CategoryPresenterImpl(new CategoryRepositoryImpl(), this);
        // Loads right after setup so the fields receive their stored values; the presenter answers
        // through showCategory.
        presenter.loadCategory(categoryId);
    }

    public void onPickColor(View view) {
        presenter.pickColor();
    }

    @Override
    public void onColorSelected(int color) {
        colorView.setColor(color);
        appBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor((Integer) Constants.darkAccentColors.get(Constants.accentColors
                    .indexOf(color)));
        }
    }

    @Override
    public void showCategory(String name, int color, String notes) {
        // An id of -1 means the screen was opened without a category, so it shows an error and
        // finishes.
        if (categoryId == -1) {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show();
            finish();
        }

        // The fields, the circle and the bar all take the stored values, so they start out in step
        // the same way a later colour pick keeps them.
        nameInput.setText(name);
        colorView.setColor(color);
        notesInput.setText(notes);
        appBar.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the same parallel-list lookup as onColorSelected: the colour's index in
            // accentColors selects its dark entry.
            getWindow().setStatusBarColor((Integer) Constants.darkAccentColors.get(Constants.accentColors
                    .indexOf(color)));
        }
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
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showRemoveConfirm() {
        // The Remove button deletes the category and its tasks through RemoveConfirmListener;
        // Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.remove_category_title))
                .setMessage(getString(R.string.remove_category_message))
                .setPositiveButton("Remove", new RemoveConfirmListener(this))
                .setNegativeButton("Cancel", new CancelClickListener(this))
                .create()
                .show();
    }
}
