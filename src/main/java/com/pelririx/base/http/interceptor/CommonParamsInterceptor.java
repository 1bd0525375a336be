/*
 * OkHttp interceptor that rewrites each outgoing request before it proceeds down the chain. It
 * first appends the global common headers, then adds the stored token and the common parameters as
 * URL query parameters. Both the header and parameter maps and the token field name come from
 * BaseContext's global callback, and the token value comes from AppCache. rebuildPostParams offers
 * a form-body variant of the same merge for url-encoded POST bodies.
 */
package com.pelririx.base.http.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.pelririx.base.BaseContext;
import com.pelririx.base.utils.cache.AppCache;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 公共参数拦截器(添加公共请求参数和公共请求头参数)
 */

public class CommonParamsInterceptor implements Interceptor {


    private static final String TAG = "CommonParamsInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder paramsBuilder = oldRequest.newBuilder();
        // Headers are rebuilt before params. Both write into the same builder, so the url set
        // later does not disturb the headers.
        rebuildHeader(oldRequest, paramsBuilder);
        rebuildParams(oldRequest, paramsBuilder);
        return chain.proceed(paramsBuilder.build());
    }

    /**
     * 重建header,添加公共请求头
     */
    private void rebuildHeader(Request oldRequest, Request.Builder paramsBuilder) {
        HashMap<String, String> commonHeaders = BaseContext.getGlobalCallBack().getCommonHeaders();
        if (commonHeaders.size() > 0) {
            //设置公共请求头
            Headers.Builder headerBuilder = oldRequest.headers().newBuilder();
            for (Map.Entry<String, String> entry : commonHeaders.entrySet()) {
                // add appends rather than replaces, so a header the request already has ends up
                // with a second value.
                headerBuilder.add(entry.getKey(), entry.getValue());
            }
            // The builder is replaced only when there are common headers. Otherwise the request
            // keeps its original headers untouched.
            paramsBuilder.headers(headerBuilder.build());
        }
    }

    /**
     * 重建请求参数
     */
    private void rebuildParams(Request oldRequest, Request.Builder paramsBuilder) {
        if (oldRequest == null){
            return;
        }
        HashMap<String, String> commonParams = BaseContext.getGlobalCallBack().getCommonParams();
        //重建get请求参数（在url里）,添加公共的参数到url参数中, 通常添加Token
        rebuildGetParams(oldRequest, commonParams, paramsBuilder);

    }

    private void rebuildGetParams(Request oldRequest, HashMap<String, String> commonParams, Request.Builder paramsBuilder) {
        HttpUrl.Builder newUrlBuilder = oldRequest.url().newBuilder();
        //获取新的url
        String urlStr = oldRequest.url().toString();
        boolean isWhiteListApi = false;
        //设置白名单，不拼接token
        for (String api : BaseContext.getGlobalCallBack().getWhiteListApi()) {
            if (!TextUtils.isEmpty(urlStr) && urlStr.contains(api)){
                isWhiteListApi = true;
                Log.d(TAG, "rebuildGetParams: 白名单接口："+urlStr);
                break;
            }
        }
        String tokenFieldName = BaseContext.getGlobalCallBack().getTokenFieldName();
        String token = AppCache.getInstance().getCache(tokenFieldName);
        //公共请求参数(例如token)
        if (!TextUtils.isEmpty(token) && !isWhiteListApi){
            // The token is added under the same name it is cached under. An empty or missing token
            // is skipped.
            newUrlBuilder.addQueryParameter(tokenFieldName, token);
        }
        //添加公共请求参数
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            // Common parameters are added even for whitelisted URLs. Only the token is held back.
            newUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        paramsBuilder.url(newUrlBuilder.build());
    }

    /**
     * Handles only bodies whose subtype is x-www-form-urlencoded. Others, and bodies without a
     * content type, are left as they are.
     */
    private void rebuildPostParams(Request oldRequest, HashMap<String, String> commonParams, Request.Builder paramsBuilder) {
        RequestBody body = oldRequest.body();
        if (body == null) {
            return;
        }
        MediaType mediaType = body.contentType();
        if (mediaType == null) {
            return;
        }
        if (!(TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded"))) {
            return;
        }
        //重建post请求参数（在body里）
        FormBody.Builder bodyBuilder = new FormBody.Builder();

        //公共请求参数(例如token)
        String tokenFieldName = BaseContext.getGlobalCallBack().getTokenFieldName();
        String token = AppCache.getInstance().getCache(tokenFieldName);
        if (!TextUtils.isEmpty(token)) {
            bodyBuilder.add(tokenFieldName, token);
        }
        //添加公共请求参数
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            bodyBuilder.add(entry.getKey(), entry.getValue());
        }

        FormBody formBody = bodyBuilder.build();
        //重新构建RequestBody（旧的body+公共参数）
        String oldParamsStr = bodyToString(body);
        // Joins the serialized old body and the new fields with "&" unless the old body is empty.
        // Example: "a=1" plus "token=t" gives "a=1&token=t".
        String newParamsStr = oldParamsStr + (oldParamsStr.length() > 0 ? "&" : "") + bodyToString(formBody);
        paramsBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), newParamsStr));

    }

    private static String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();

            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "did not work";
        }
    }

}
