/*
 * Shows the accent colours in a grid and reports a tapped colour to the hosting activity. onAttach
 * stores the activity as the listener. onCreateDialog builds the grid, its adapter and the
 * item-click handler, and adds a dismiss button that closes the dialog without choosing a colour.
 */
package co.obmenia.keepup.categories.add_edit_category;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import co.obmenia.keepup.R;

public class ColorPickerDialog extends DialogFragment {

    ColorPickListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to implement ColorPickListener; otherwise attaching
        // throws ClassCastException.
        listener = (ColorPickListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        GridView colorsView = (GridView) getActivity().getLayoutInflater()
                .inflate(R.layout.picker_color, null);
        ColorAdapter adapter = new ColorAdapter(this, getActivity());

        colorsView.setAdapter(adapter);
        colorsView.setOnItemClickListener(new ColorItemClickListener(this, adapter));

        builder
                .setNegativeButton("DISMISS", new DismissClickListener(this))
                .setView(colorsView);
        return builder.create();
    }
}
