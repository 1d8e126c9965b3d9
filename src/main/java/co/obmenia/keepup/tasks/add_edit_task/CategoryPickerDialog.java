package co.obmenia.keepup.tasks.add_edit_task;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.Category;
import co.obmenia.keepup.categories.data.CategoryColors;

/**
 * Lists the stored categories; the one in the host's current colour starts checked.
 */
public class CategoryPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private CategorySelectedListener listener;
    private ArrayList categories;

    public static CategoryPickerDialog newInstance(int color) {
        CategoryPickerDialog f = new CategoryPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CategorySelectedListener, or this cast throws.
        listener = (CategorySelectedListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        categories = CategoryColors.queryAll();
        String[] names = new String[categories.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            Category category = (Category) categories.get(i);
            names[i] = category.getName();
            if (checked == -1 && category.getColor() == getArguments().getInt("color")) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity(), R.style.AppThemeDialog)
                .setTitle("Category")
                .setSingleChoiceItems(names, checked, this)
                .setNegativeButton("Cancel", null)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Category category = (Category) categories.get(which);
        listener.onCategorySelected(category.getId(), category.getName(), category.getColor());
        dismiss();
    }
}
