/*
 * Handles WeChat SDK callbacks on top of the Umeng WeChat callback activity. A request that shows
 * a message from WeChat becomes a launch intent for SchemeEntranceActivity, is then passed to the
 * inherited handler if one exists, and the activity finishes. Successful responses are routed by
 * type: subscribe-message results and login codes are handled here and finish early. Other
 * successful responses show a share-success toast and then go to the parent, and so does every
 * failed response.
 */
package com.fenlaria.sport.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.fenlaria.sport.R;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.scheme.bean.LaunchArgs;
import com.fenlaria.sport.view.activity.NoticeEntranceActivity;
import com.fenlaria.sport.view.activity.SchemeEntranceActivity;
import com.fenlaria.sport.wxapi.WechatManager;
import com.pelririx.base.ui.tool.IntentTool;
import com.pelririx.base.ui.tool.ToastTool;

import org.greenrobot.eventbus.EventBus;

public class BaseWXCallbackActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private final static String TAG = "WXTest";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        if (baseReq instanceof ShowMessageFromWX.Req) {
            // Starts empty, so without messageExt the entrance still opens with no parameters. The
            // log shows the parameters of this empty object.
            LaunchArgs args = new LaunchArgs();
            Log.d(TAG, "onReq: Params=" + args.getParams());
            String messageExt = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
            if (!TextUtils.isEmpty(messageExt)) {
                // messageExt becomes the query string of a fixed-scheme URI, so it must already be
                // in query form; for example "a=1&b=2" yields the parameters a and b.
                Uri uri = Uri.parse("xxx://iot?" + messageExt);
                args = new LaunchArgs(uri);
            }
            Intent intent = SchemeEntranceActivity.fromWechat(BaseWXCallbackActivity.this, args);
            startActivity(intent);

        }
        // mWxHandler is inherited from the parent and may be null, so forwarding is skipped when
        // there is no handler.
        if (mWxHandler != null)  mWxHandler.getWXEventHandler().onReq(baseReq);

        // Runs for every request type, not only message requests.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onResp() called with: resp = [" + resp +"]");
        int errorCode = resp.errCode;
        if (errorCode == BaseResp.ErrCode.ERR_OK) {
            // A subscribe-message response is handled here and skips super.onResp.
            if (ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE == resp.getType()) {
                SubscribeMessage.Resp r = (SubscribeMessage.Resp) resp;
                handleSubScribeMsg(r);
                finish();
                return;
            }

            // An auth response's code is posted as Event.WxLogin, and super.onResp is skipped.
            if (ConstantsAPI.COMMAND_SENDAUTH == resp.getType()) {
                SendAuth.Resp r = (SendAuth.Resp) resp;
                EventBus.getDefault().post(
                        new Event.WxLogin(r.code)
                );

                finish();
                return;
            }

            // Reached for any other successful response type, for example a share; the parent
            // still handles it afterwards.
            ToastTool.showLongTips2Center("分享成功");
        }

        super.onResp(resp);

    }

    /**
     * Always opens WeChat first. On a "confirm" action it shows a centred toast and posts the
     * response on EventBus; any other action opens NoticeEntranceActivity instead. Subclasses can
     * override this.
     */
    protected void handleSubScribeMsg(SubscribeMessage.Resp resp){
        WechatManager.jump2Wechat(this);
        if ("confirm".equals(resp.action)) {
            Toast toast = Toast.makeText(this, "请在微信中打开服务通知", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.getView().setBackgroundResource(R.drawable.bg_border_white);
            toast.show();
            EventBus.getDefault().post(resp);
            return;
        }

        IntentTool.getInstance().to(this, NoticeEntranceActivity.class);
    }
}
