// Stand-in for the host app's NewToast: a plain toast, long when the duration is over 2 seconds.
package com.cmcc.wificity.plus.core.views;

import android.content.Context;
import android.widget.Toast;

public class NewToast {

    public static Toast makeToast(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
