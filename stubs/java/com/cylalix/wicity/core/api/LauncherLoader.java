// Stand-in for the host app's LauncherLoader: opens a plug-in launcher's screen in LauncherActivity.
package com.cylalix.wicity.core.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LauncherLoader {

    public static void startLauncherActivity(Context context, String appid, String className,
            Bundle bundle) {
        Intent intent = new Intent(context, LauncherActivity.class);
        intent.putExtra(LauncherActivity.APPID, appid);
        intent.putExtra(LauncherActivity.CLASS_NAME, className);
        intent.putExtra(LauncherActivity.PARA, bundle == null ? new Bundle() : bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
