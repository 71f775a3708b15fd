// Stand-in for the host app's DataUtils: only what the plug-in calls.
package com.cylalix.wicity.core;

import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {

    /** The text as a JSON object, or null when it is null or not a JSON object. */
    public static JSONObject stringToJsonObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
