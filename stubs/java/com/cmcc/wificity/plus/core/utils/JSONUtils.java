// Stand-in for the host app's JSONUtils: reads a plug-in's raw JSON file.
package com.cmcc.wificity.plus.core.utils;

import android.content.Context;

import com.cylalix.wicity.core.DataUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class JSONUtils {

    /** The file's text, or null when it cannot be read. */
    public static String loadRawJSONStringFromPath(Context context, String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file as a JSON object, or null. */
    public static JSONObject loadRawJSONFromPath(Context context, String path) {
        return DataUtils.stringToJsonObject(loadRawJSONStringFromPath(context, path));
    }
}
