/*
 * Builds the accent color list as packed ARGB ints from Color.parseColor, boxed as Integer because
 * the raw ArrayList stores objects. Constants exposes it as accentColors and reads index 8 as the
 * default accent.
 */
package co.obmenia.keepup.constants;

import android.graphics.Color;

import java.util.ArrayList;

final class ColorPalette extends ArrayList {
    ColorPalette() {
        // Sixteen entries in two groups of seven and nine; DarkColorPalette holds the same count
        // in the same grouping, so any index valid here is valid there too.
        this.add(Color.parseColor("#f44336"));
        this.add(Color.parseColor("#e91e63"));
        this.add(Color.parseColor("#9c27b0"));
        this.add(Color.parseColor("#673ab7"));
        this.add(Color.parseColor("#3f51b5"));
        this.add(Color.parseColor("#2196f3"));
        this.add(Color.parseColor("#00bcd4"));

        this.add(Color.parseColor("#607d8b"));
        this.add(Color.parseColor("#009688"));
        this.add(Color.parseColor("#4caf50"));
        this.add(Color.parseColor("#8bc34a"));
        this.add(Color.parseColor("#cddc39"));
        this.add(Color.parseColor("#ffc107"));
        this.add(Color.parseColor("#ff9800"));
        this.add(Color.parseColor("#ff5722"));
        this.add(Color.parseColor("#795548"));
    }
}
