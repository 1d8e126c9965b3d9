package co.obmenia.keepup.tasks.add_edit_task;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import co.obmenia.keepup.R;
import co.obmenia.keepup.constants.Constants;

/**
 * Grid of every icon in Constants.iconNames, tinted with the given colour.
 */
public class IconPickerDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    private IconSelectedListener listener;

    public static IconPickerDialog newInstance(int color) {
        IconPickerDialog f = new IconPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("color", color);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IconSelectedListener, or this cast throws.
        listener = (IconSelectedListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int size = (int) ((48 * getResources().getDisplayMetrics().density) + 0.5F);
        GridView iconsView = new GridView(getActivity());
        iconsView.setNumColumns(GridView.AUTO_FIT);
        iconsView.setColumnWidth(size);
        iconsView.setAdapter(new IconAdapter(getActivity(), getArguments().getInt("color"), size));
        iconsView.setOnItemClickListener(this);

        return new AlertDialog.Builder(getActivity(), R.style.AppThemeDialog)
                .setView(iconsView)
                .setNegativeButton("Cancel", null)
                .create();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        listener.onIconSelected(Constants.iconNames[position]);
        dismiss();
    }
}
