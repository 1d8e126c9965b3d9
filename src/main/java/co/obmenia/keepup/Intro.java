package co.obmenia.keepup;

import android.os.Bundle;

public class Intro extends com.github.paolorotolo.appintro.a_2 {

    @Override
    public void a(Bundle savedInstanceState) {
        // Adds five slides, each a LayoutFragment wrapping one intro layout.
        b(LayoutFragment.newInstance(R.layout.fragment_intro_one));
        b(LayoutFragment.newInstance(R.layout.fragment_intro_two));
        b(LayoutFragment.newInstance(R.layout.fragment_intro_three));
        b(LayoutFragment.newInstance(R.layout.fragment_intro_four));
        b(LayoutFragment.newInstance(R.layout.fragment_intro_five));

        c(0);

        c(true);
        b(true);

    }

    @Override
    public void m() {
        //Do nothing
    }

    /**
     * Both of these callbacks close the intro. The other two do nothing.
     */
    @Override
    public void k() {
        finish();
    }

    @Override
    public void l() {
        finish();
    }

    @Override
    public void n() {
        //Do nothing
    }
}
