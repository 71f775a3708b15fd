// Stand-in for the host app's ThemeManager: the host theme's named drawables, here one plain colour.
package com.cylalix.wicity.core.manager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /** Lines and dividers ("line", "list_divider_line") are light grey. */
    public Drawable getDrawable(String name) {
        return new ColorDrawable(Color.LTGRAY);
    }
}
