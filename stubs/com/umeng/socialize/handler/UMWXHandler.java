/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. The WeChat handler of the share service:
 * the WeChat requests and answers a WXCallbackActivity passes on reach it. Shares here report
 * their result at once, so no share waits for WeChat's answer: the handler only logs them.
 */
package com.umeng.socialize.handler;

import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class UMWXHandler {

    private final IWXAPIEventHandler eventHandler = new IWXAPIEventHandler() {
        @Override
        public void onReq(BaseReq req) {
            Log.d("UMWXHandler", "WeChat request of type " + req.getType());
        }

        @Override
        public void onResp(BaseResp resp) {
            Log.d("UMWXHandler", "WeChat answer of type " + resp.getType() + ", errCode " + resp.errCode);
        }
    };

    public IWXAPIEventHandler getWXEventHandler() {
        return eventHandler;
    }
}
