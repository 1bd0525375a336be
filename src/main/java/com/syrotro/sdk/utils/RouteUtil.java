/*
 * Builds and launches the Intent that opens WoYunWebActivity. A RequestBuilder created by
 * with(context) or with(fragment) collects the URL, title, query parameters and extra User-Agent
 * parts. buildIntent stores the URL from getUrl, the title and the joined agents under the EXTRA_
 * keys. go starts the activity from the fragment when one was given and otherwise from the
 * context. forResult does the same with a request code and falls back to go when no Activity can
 * be found.
 */
package com.syrotro.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.pelririx.base.utils.io.Params;
import com.pelririx.base.utils.io.StringUtil;
import com.syrotro.sdk.activity.WoYunWebActivity;

import java.util.List;
import java.util.Map;

/**
 * 打开网页（WoYunWebActivity）的唯一入口：
 * RouteUtil.with(context).url(url).title(title).appendParameter(k, v).go()
 */
public class RouteUtil {

    public static final String EXTRA_URL = "mUrl";
    public static final String EXTRA_TITLE = "mTitle";
    public static final String EXTRA_USER_AGENTS = "args_user_agents";

    private RouteUtil() {
    }

    public static RequestBuilder with(Context context) {
        return new RequestBuilder(context, null);
    }

    public static RequestBuilder with(Fragment fragment) {
        // Call this only while the fragment is attached, because buildIntent needs its context to
        // create the Intent.
        return new RequestBuilder(fragment.getContext(), fragment);
    }

    public static class RequestBuilder {
        private final Context context;
        private final Fragment fragment;
        private final Params params = new Params();
        private String url;
        private String title;
        private List<String> agents;

        private RequestBuilder(Context context, Fragment fragment) {
            this.context = context;
            this.fragment = fragment;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 追加到 WebView 的 User-Agent，各项以 ";" 连接
         */
        public RequestBuilder withAgents(List<String> agents) {
            this.agents = agents;
            return this;
        }

        public RequestBuilder appendParameter(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder appendParameters(Map<String, String> parameters) {
            if (parameters != null) params.putAll(parameters);
            return this;
        }

        public RequestBuilder withParams(Params parameters) {
            return appendParameters(parameters);
        }

        /**
         * 带上参数后的完整地址
         */
        public String getUrl() {
            // With no URL or no parameters the URL is returned unchanged, so a null URL stays
            // null.
            if (TextUtils.isEmpty(url) || params.isEmpty()) return url;
            return StringUtil.appendParams(url, params);
        }

        public void go() {
            Intent intent = buildIntent();
            if (fragment != null) {
                fragment.startActivity(intent);
            } else {
                // Starting an activity from a non-Activity context, such as the application, needs
                // FLAG_ACTIVITY_NEW_TASK. findActivity unwraps ContextWrappers to tell the two
                // cases apart.
                if (findActivity(context) == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }

        /**
         * 以 requestCode 打开，结果回到 Fragment 或 Activity；context 不是 Activity 时同 go()
         */
        public void forResult(int requestCode) {
            Intent intent = buildIntent();
            Activity activity = findActivity(context);
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                // No result can be delivered in this case, so the page simply opens.
                go();
            }
        }

        private Intent buildIntent() {
            Intent intent = new Intent(context, WoYunWebActivity.class);
            intent.putExtra(EXTRA_URL, getUrl());
            intent.putExtra(EXTRA_TITLE, title);
            if (agents != null && !agents.isEmpty()) {
                // For example, agents ["a","b"] become "a;b;", always with a trailing separator.
                intent.putExtra(EXTRA_USER_AGENTS, TextUtils.join(";", agents) + ";");
            }
            return intent;
        }

        private static Activity findActivity(Context context) {
            // Walks the chain of base contexts and returns the first Activity, or null once a
            // context is not a ContextWrapper.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) return (Activity) context;
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }
    }
}
