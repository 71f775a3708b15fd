/*
 * Gives the host the finder screen, MobileWlanHotSpotView, built from the bundle; HostStart opens
 * it by this class's full name with a null bundle.
 */
package com.cmcc.wificity.app.zwlan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.cylalix.wicity.core.api.Launcher;

/**
 * Launcher entry that hands the bundle to MobileWlanHotSpotView and returns that view.
 */
public class MobileWlanHotSpotLauncher extends Launcher
{
    
    public View getLauncherView(Activity context, Bundle para)
    {
        return new MobileWlanHotSpotView(context, para);
    }

}
