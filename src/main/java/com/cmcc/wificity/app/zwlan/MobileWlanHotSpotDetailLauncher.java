/*
 * Builds the hot spot detail screen: the host calls getLauncherView with its activity and bundle
 * and shows the view returned, which starts its own load.
 */
package com.cmcc.wificity.app.zwlan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cylalix.wicity.core.api.Launcher;

/**
 * Launcher entry that hands the bundle to MobileWlanHotSpotDetailView and returns that view.
 */
public class MobileWlanHotSpotDetailLauncher extends Launcher
{
    
    public View getLauncherView(Activity context, Bundle para)
    {
        return new MobileWlanHotSpotDetailView(context, para);
    }

}
