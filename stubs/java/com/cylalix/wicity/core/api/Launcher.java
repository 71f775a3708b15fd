// Stand-in for the host app's Launcher: a plug-in's entry that the host creates by its class name.
package com.cylalix.wicity.core.api;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class Launcher {

    /** The screen to show; para holds the caller's values and "appid". */
    public abstract View getLauncherView(Activity context, Bundle para);
}
