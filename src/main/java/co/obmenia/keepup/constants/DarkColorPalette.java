/*
 * Builds the dark color list, exposed by Constants as darkAccentColors, as sixteen parsed colors
 * boxed as Integer in a raw ArrayList.
 */
package co.obmenia.keepup.constants;

import android.graphics.Color;

import java.util.ArrayList;

final class DarkColorPalette extends ArrayList {
    DarkColorPalette() {
        this.add(Color.parseColor("#d32f2f"));
        this.add(Color.parseColor("#c2185b"));
        this.add(Color.parseColor("#7b1fa2"));
        this.add(Color.parseColor("#512da8"));
        this.add(Color.parseColor("#303f9f"));
        this.add(Color.parseColor("#1976d2"));
        this.add(Color.parseColor("#0097a7"));

        // The entry at index 7 parses the same string as Constants.primaryColor.
        this.add(Color.parseColor("#455a64"));
        this.add(Color.parseColor("#00796b"));
        this.add(Color.parseColor("#388e3c"));
        this.add(Color.parseColor("#689f38"));
        this.add(Color.parseColor("#afb42b"));
        this.add(Color.parseColor("#ffa000"));
        this.add(Color.parseColor("#f57c00"));
        this.add(Color.parseColor("#e64a19"));
        this.add(Color.parseColor("#5d4037"));
    }
}
