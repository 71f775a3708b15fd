// Stand-in for the host app's activity that shows a plug-in launcher's view.
package com.cylalix.wicity.core.api;

import android.app.Activity;
import android.os.Bundle;

public class LauncherActivity extends Activity {

    static final String APPID = "appid";
    static final String CLASS_NAME = "className";
    static final String PARA = "para";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle para = getIntent().getBundleExtra(PARA);
        para.putString(APPID, getIntent().getStringExtra(APPID));
        try {
            Launcher launcher = (Launcher) Class.forName(getIntent().getStringExtra(CLASS_NAME))
                    .getDeclaredConstructor().newInstance();
            setContentView(launcher.getLauncherView(this, para));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
