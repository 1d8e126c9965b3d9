/*
 * Shows a single layout resource whose id is passed through the arguments bundle, so the choice
 * survives when the framework recreates the fragment.
 */
package co.obmenia.keepup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutFragment extends Fragment {

    public static LayoutFragment newInstance(int layoutId) {
        LayoutFragment fragment = new LayoutFragment();
        Bundle bundle = new Bundle();
        // The "layout" key is read back in onCreateView; a fragment built without newInstance has
        // no arguments, and getArguments returns null.
        bundle.putInt("layout", layoutId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getArguments().getInt("layout"), container, false);
    }

}
