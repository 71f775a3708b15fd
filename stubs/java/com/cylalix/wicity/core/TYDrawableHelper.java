// Stand-in for the host app's TYDrawableHelper: drawables from a plug-in's image files and colours.
package com.cylalix.wicity.core;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.cylalix.wicity.core.api.Utility;

public class TYDrawableHelper {

    /** The image file <root>/<appid>/image/<name>. */
    public static Drawable getDrawable(Context context, String appid, String name) {
        return new BitmapDrawable(context.getResources(),
                BitmapFactory.decodeFile(Utility.getPath(appid, "image", name)));
    }

    /** The normal image, and the pressed one while pressed. */
    public static Drawable buildBackgroundDrawable(Context context, String appid, String normal,
            String pressed) {
        return states(getDrawable(context, appid, normal), getDrawable(context, appid, pressed));
    }

    /** The normal colour, and the pressed one while pressed; colours as #RRGGBB or #AARRGGBB. */
    public static Drawable buildBackgroundDrawable(Context context, String normal, String pressed) {
        return states(new ColorDrawable(Color.parseColor(normal)),
                new ColorDrawable(Color.parseColor(pressed)));
    }

    private static Drawable states(Drawable normal, Drawable pressed) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[0], normal);
        return drawable;
    }
}
