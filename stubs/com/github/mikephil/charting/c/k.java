// Stand-in for MPAndroidChart's XAxisPosition (not served by any registry here).
package com.github.mikephil.charting.c;

public enum k {
    BOTTOM
}
