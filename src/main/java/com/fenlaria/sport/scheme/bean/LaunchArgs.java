package com.fenlaria.sport.scheme.bean;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What an in-app link asks for, read from a uri such as native://iot/watch_detail or
 * xxx://iot?path=open_wyweb&amp;url=...: the path names the page (the uri's path, or its query
 * parameter "path"), the query parameters are the params.
 */
public class LaunchArgs implements Serializable {
    private String path;
    private final HashMap<String, String> params = new HashMap<>();

    public LaunchArgs() {
    }

    public LaunchArgs(Uri uri) {
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        String p = uri.getPath();
        path = TextUtils.isEmpty(p) || "/".equals(p) ? params.get("path") : p.replaceAll("^/+|/+$", "");
    }

    public String getPath() {
        return path;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * The page a web path opens (parameter "url"), or null when the link names none.
     */
    public Param getParam() {
        String url = params.get("url");
        return url == null ? null : new Param(url);
    }

    @Override
    public String toString() {
        return "LaunchArgs{path='" + path + "', params=" + params + '}';
    }

    public static class Param implements Serializable {
        private final String url;

        public Param(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
