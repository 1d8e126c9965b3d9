// Stand-in for AppIntro's intro activity (not served by any registry here): shows the slides
// added with b(Fragment) in a ViewPager, with Skip, Next and Done buttons below, built in code.
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends AppCompatActivity {

    /** The pager keeps its id across a restart, so restored slides find their container. */
    private static final String STATE_PAGER_ID = "appintro_pager_id";

    private final List<Fragment> slides = new ArrayList<>();

    private ViewPager pager;
    private LinearLayout bar;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;

    private boolean showSkip = true;
    private boolean showNextDone = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pager = new ViewPager(this);
        int pagerId = savedInstanceState != null ? savedInstanceState.getInt(STATE_PAGER_ID, View.NO_ID) : View.NO_ID;
        pager.setId(pagerId != View.NO_ID ? pagerId : ViewCompat.generateViewId());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateButtons();
                n();
            }
        });

        skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                k();
            }
        });
        nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m();
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        doneButton = new Button(this);
        doneButton.setText("Done");
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l();
            }
        });

        bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(skipButton);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 0, 1f));
        bar.addView(nextButton);
        bar.addView(doneButton);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        a(savedInstanceState);
        updateButtons();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGER_ID, pager.getId());
    }

    /** init: the subclass adds its slides and sets the look. */
    public abstract void a(Bundle savedInstanceState);

    /** addSlide. */
    public void b(Fragment slide) {
        slides.add(slide);
        pager.getAdapter().notifyDataSetChanged();
        updateButtons();
    }

    /** Colour of the bottom bar. */
    public void c(int color) {
        bar.setBackgroundColor(color);
    }

    /** Whether the Skip button shows. */
    public void c(boolean show) {
        showSkip = show;
        updateButtons();
    }

    /** Whether the Next and Done buttons show. */
    public void b(boolean show) {
        showNextDone = show;
        updateButtons();
    }

    /** Skip pressed. */
    public abstract void k();

    /** Done pressed. */
    public abstract void l();

    /** Next pressed. */
    public abstract void m();

    /** Another slide selected. */
    public abstract void n();

    /** Next shows on every slide but the last, Done on the last. */
    private void updateButtons() {
        boolean last = pager.getCurrentItem() >= slides.size() - 1;
        skipButton.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        nextButton.setVisibility(showNextDone && !last ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(showNextDone && last ? View.VISIBLE : View.GONE);
    }
}
