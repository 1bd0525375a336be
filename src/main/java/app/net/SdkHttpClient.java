/*
 * Sends SDK setup and device-registration requests as HTTP POSTs and returns the raw response
 * text. initSdk and registerDevice each build a parameter map and pass it to postParams together
 * with a path joined onto BASE_URL. postParams turns the map into JSON text through encryptParams,
 * which also passes it through NewUtils.jiam, writes that as the body and reads the whole reply
 * through readAllBytes. The only shared state is the constant base address, and each call opens
 * and disconnects its own connection.
 */
package app.net;

import com.kitnew.ble.utils.NewUtils;
import com.qingniu.qnble.utils.QNLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description Sdk 请求接口
 */
public class SdkHttpClient {
    private static String BASE_URL = "https://api.scale-service.example/";

    /**
     * sdk 初始化
     *
     * @param appid 上层注册的appid
     * @throws IOException {@link IOException}
     */
    public static String initSdk(String appid) throws IOException {
        Map<String, Object> netParam = new HashMap<>();
        netParam.put("business_app_id", appid);
        netParam.put("current_sdk_version", "0.1.0");
        QNLogUtils.companyLog("QNNetUtils", "请求参数:", appid + ";" + "0.1.0");
        return postParams(buildUrl("/open_api/sdk/init"), netParam);
    }

    /**
     * @param appid          appid 上层注册的appid
     * @param mac            设备的mac
     * @param internalModel  设备model
     * @throws IOException {@link IOException}
     */
    public static String registerDevice(String appid, String mac, String internalModel) throws IOException {
        Map<String, Object> netParam = new HashMap<>();
        netParam.put("appid", appid);
        netParam.put("mac", mac);
        netParam.put("internal_model", internalModel);
        QNLogUtils.companyLog("QNNetUtils", "请求参数:", appid + ";" + mac + ";" + internalModel);
        return postParams(buildUrl("/open_api/sdk/register_device"), netParam);
    }

    private static String buildUrl(String path) {
        // Strips one leading slash so the path joins BASE_URL, which ends in a slash, without
        // doubling it: "/open_api/sdk/init" becomes BASE_URL + "open_api/sdk/init".
        return BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    public static String postParams(String urlstring, Map<String, Object> netParam) throws IOException {
        HttpURLConnection httpConn = null;
        try {
            URL httpurl = new URL(urlstring);
            httpConn = (HttpURLConnection) httpurl.openConnection();
            // 发送POST请求必须设置如下两行
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            // Allows up to 30 seconds to connect but only 10 seconds for each read of the reply.
            httpConn.setConnectTimeout(30 * 1000);
            httpConn.setReadTimeout(10 * 1000);
            httpConn.setRequestMethod("POST");
            httpConn.setRequestProperty("Content-type", "text/plain");
            // 获取URLConnection对象对应的输出流
            OutputStream out = httpConn.getOutputStream();
            // 发送请求参数
            String contentString = encryptParams(netParam);
            QNLogUtils.log("QNNetUtils", "请求参数加密:", contentString);
            out.write(contentString.getBytes("UTF-8"));
            out.flush();
            out.close();

            // For an error status of 400 or above, getInputStream throws IOException, so such a
            // reply reaches the caller as an exception rather than as a body.
            InputStream inputStream = httpConn.getInputStream();

            byte[] bytes = SdkHttpClient.readAllBytes(inputStream);
            // 处理响应流
            String responseString = new String(bytes, "UTF-8");

            return responseString;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and rethrown unchanged, and the finally block still
            // disconnects, so the caller gets the exception with no connection left open.
            throw e;
        } finally {
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
    }

    static String encryptParams(Map<String, Object> params) {
        JSONObject jsonObj = new JSONObject();
        // 参数编码
        Set<Map.Entry<String, Object>> set = params.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            // Null values are dropped; every other value is stored as its toString text, so
            // numbers arrive as JSON strings.
            if (entry.getValue() == null)
                continue;
            try {
                jsonObj.put(entry.getKey(), entry.getValue().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String jsonContent = jsonObj.toString();
        String contentString = NewUtils.jiam(jsonContent);
        return contentString;
    }

    static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int len = 0;
        byte[] buffer = new byte[1024];
        // Reads 1024-byte chunks until end of stream, then closes both streams, so the caller need
        // not close the input itself.
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray(); // 响应的二进制数据
        outStream.close();
        inputStream.close();
        return data;
    }
}
