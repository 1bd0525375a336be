/*
 * Downloads a JavaScript snippet over HTTP with the shared OkHttp client and publishes its text
 * through a LiveData. Callers call queryWebJSCode and observe the LiveData from getJsCode, which
 * is the same object as the public jsCode field.
 */
package com.fenlaria.sport.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.pelririx.base.http.RetrofitClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class WebJSCodeHelper {

    private static final String TAG = "WebJSCodeHelper";

    private static WebJSCodeHelper mInstance;

    private WebJSCodeHelper() {
    }

    public static WebJSCodeHelper getInstance() {
        // Lazy creation with no synchronization. The first call creates the single instance.
        if (mInstance == null) {
            mInstance = new WebJSCodeHelper();
        }
        return mInstance;
    }

    /**
     * Holds no value until a successful response arrives. Later queries replace it.
     */
    public MutableLiveData<String> jsCode = new MutableLiveData<>();

    public void queryWebJSCode() {
        Request request = new Request.Builder()
                .get()
                .url("https://res.example/app/wywebhook.js")
                .build();

        RetrofitClient.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure is only logged, and observers keep the previous value.
                Log.e(TAG, "onFailure: ", e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // postValue is used because this runs on an OkHttp thread. The body is posted
                // only for a successful HTTP status.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "onResponse: HTTP " + response.code());
                    response.close();
                    return;
                }
                // Reads the whole body as a string and posts it, so observers receive it on the
                // main thread.
                jsCode.postValue(response.body().string());
            }
        });
    }

    public MutableLiveData<String> getJsCode() {
        return jsCode;
    }
}
