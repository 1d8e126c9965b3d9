/*
 * Builds a five-slide onboarding pager from plain layout fragments and closes it when the user
 * presses skip or done, returning to whatever screen launched it.
 */
package co.obmenia.keepup;

import android.graphics.Color;
import android.os.Bundle;

import com.github.paolorotolo.appintro.AppIntro;

public class Intro extends AppIntro {

    @Override
    public void init(Bundle savedInstanceState) {
        // Slides appear in the order they are added, and each one only inflates the layout it is
        // given.
        addSlide(LayoutFragment.newInstance(R.layout.fragment_intro_one));
        addSlide(LayoutFragment.newInstance(R.layout.fragment_intro_two));
        addSlide(LayoutFragment.newInstance(R.layout.fragment_intro_three));
        addSlide(LayoutFragment.newInstance(R.layout.fragment_intro_four));
        addSlide(LayoutFragment.newInstance(R.layout.fragment_intro_five));

        // A transparent bar lets each slide's own background show behind the buttons.
        setBarColor(Color.TRANSPARENT);

        showSkipButton(true);
        showDoneButton(true);

    }

    /**
     * Left empty because the pager advances to the next slide without help.
     */
    @Override
    public void onNextPressed() {
        //Do nothing
    }

    @Override
    public void onSkipPressed() {
        finish();
    }

    @Override
    public void onDonePressed() {
        finish();
    }

    @Override
    public void onSlideChanged() {
        //Do nothing
    }
}
