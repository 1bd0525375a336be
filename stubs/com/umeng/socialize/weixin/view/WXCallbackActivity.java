/*
 * Stand-in for U-Share (com.umeng.socialize), which no registry serves. The activity WeChat opens with its
 * requests and answers (the app's wxapi.WXEntryActivity extends it): it hands the intent to the
 * WeChat SDK, which calls onReq()/onResp(); both pass it on to mWxHandler and finish. An intent
 * the SDK does not take finishes the activity at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.handler.UMWXHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    protected UMWXHandler mWxHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxHandler = new UMWXHandler();
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (!WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        mWxHandler.getWXEventHandler().onReq(req);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        mWxHandler.getWXEventHandler().onResp(resp);
        finish();
    }
}
