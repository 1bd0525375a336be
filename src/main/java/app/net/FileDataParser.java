package app.net;

import com.qn.device.bean.FileData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a decoded configuration file: a JSON object with "app_id" (required) and optional
 * "package_names" (comma-separated), "server_type" (0 = check the server copy, default 1),
 * "update_time_stamp", "fmf" and "physique_calculation".
 */
public class FileDataParser {

    /**
     * Null for null text, malformed JSON or a missing app id.
     */
    public static FileData parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            String appId = object.optString("app_id");
            if (appId.isEmpty()) {
                return null;
            }
            return new FileData(appId, object.optString("package_names"), object.optInt("server_type", 1),
                    object.optLong("update_time_stamp"), object.optInt("fmf"), object.optBoolean("physique_calculation"));
        } catch (JSONException e) {
            return null;
        }
    }
}
