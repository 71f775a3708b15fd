// Stand-in for the host app's Utility: where a plug-in's files are, under the setting wicity.apps.
package com.cylalix.wicity.core.api;

import java.io.File;

public class Utility {

    /** <root>/<appid>/<folder>/<name>, the root from the setting wicity.apps. */
    public static String getPath(String appid, String folder, String name) {
        String root = System.getProperty("wicity.apps", "src/main/apps");
        return root + File.separator + appid + File.separator + folder + File.separator + name;
    }

    public static String getLayoutPath(String appid, String name) {
        return getPath(appid, "layout", name);
    }

    public static String getRawPath(String appid, String name) {
        return getPath(appid, "raw", name);
    }
}
