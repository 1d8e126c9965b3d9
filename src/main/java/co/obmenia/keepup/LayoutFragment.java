package co.obmenia.keepup;

import android.os.Bundle;
import android.support.v4.app.x;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutFragment extends x {

    /**
     * Stores the layout id in a Bundle under "layout". The inflating method below reads it back
     * under that key.
     */
    public static LayoutFragment newInstance(int id) {
        LayoutFragment fragment = new LayoutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layout", id);
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(g().getInt("layout"), container, false);
    }

}
