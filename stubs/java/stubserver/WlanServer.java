// Stand-in for the hot spot HTTP server: answers the plug-in's searchAction and externalAction
// queries from a JSON data file, an object of views, each an array of rows with upper-case columns.
// Run: WlanServer <port> <data file>.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WlanServer {

    /** The view that externalAction searches. */
    static final String HOT_SPOT_VIEW = "view_cms_wlan_hotspot";

    public static void main(String[] args) throws IOException, JSONException {
        start(Integer.parseInt(args[0]), args[1]);
    }

    public static HttpServer start(int port, String dataFile) throws IOException, JSONException {
        final JSONObject data = new JSONObject(
                new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, JSONObject data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        byte[] body;
        int status = 200;
        try {
            if (path.endsWith("/searchAction!search.action")) {
                body = search(data, query).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/externalAction!external.action")) {
                body = external(data, query).toString().getBytes(StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = "not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException | RuntimeException e) {
            status = 400;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    parameters.put(pair.substring(0, eq),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return parameters;
    }

    /** condition=where[]col='value': the rows of viewName whose col, in any case, equals value. */
    private static JSONObject search(JSONObject data, Map<String, String> query) throws JSONException {
        String condition = query.getOrDefault("condition", "");
        String column = null;
        String value = null;
        if (condition.startsWith("where[]")) {
            int eq = condition.indexOf("='");
            column = condition.substring("where[]".length(), eq).toUpperCase();
            value = condition.substring(eq + 2, condition.lastIndexOf('\''));
        }
        JSONArray result = new JSONArray();
        for (JSONObject row : rows(data, query.get("viewName"))) {
            if (column == null || value.equals(row.optString(column))) {
                result.put(row);
            }
        }
        return new JSONObject().put("count", result.length()).put("result", result);
    }

    /** Hot spots of the area and type, when given, with the keyword in the name or the address, a page of them. */
    private static JSONObject external(JSONObject data, Map<String, String> query) throws JSONException {
        String area = query.getOrDefault("area", "");
        String type = query.getOrDefault("type", "");
        String keyword = query.getOrDefault("keyword", "");
        int pageNum = Integer.parseInt(query.getOrDefault("pageNum", "1"));
        int pageCount = Integer.parseInt(query.getOrDefault("pageCount", "10"));
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject row : rows(data, HOT_SPOT_VIEW)) {
            if ((area.isEmpty() || area.equals(row.optString("AREA")))
                    && (type.isEmpty() || type.equals(row.optString("TYPE")))
                    && (row.optString("SITE_NAME").contains(keyword)
                            || row.optString("SITE_ADDRESS").contains(keyword))) {
                matches.add(row);
            }
        }
        JSONArray list = new JSONArray();
        for (int i = (pageNum - 1) * pageCount; i < Math.min(matches.size(), pageNum * pageCount); i++) {
            list.put(new JSONObject().put("id", matches.get(i).optString("ID"))
                    .put("site_name", matches.get(i).optString("SITE_NAME")));
        }
        return new JSONObject().put("count", matches.size()).put("list", list);
    }

    private static List<JSONObject> rows(JSONObject data, String view) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        JSONArray array = data.optJSONArray(view == null ? "" : view);
        for (int i = 0; array != null && i < array.length(); i++) {
            rows.add(array.optJSONObject(i));
        }
        return rows;
    }
}
