/*
 * Shows a share sheet over a blurred snapshot of the calling screen and sends a URL share to
 * WeChat chat or Moments through ShareHandler. doShareBlur captures the caller's screen, then
 * blurs and saves it on a background thread. It then launches this activity with the saved file
 * path. init decodes that path off the main thread in BlurTask and sets the result as the window
 * background. Clicks map to channel constants, and each share reads the WoYunShare from the
 * launching Intent.
 */
package com.fenlaria.sport.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenlaria.iot.sdk.impl.ShareHandler;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.FastBlurUtility;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.syrotro.sdk.bean.WoYunMediaShare;
import com.syrotro.sdk.bean.WoYunShare;
import com.pelririx.base.ui.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * 网页的分享
 */
public class WebShareActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "WebShareActivity";
    private LinearLayout llyt_wx, llyt_friends;
    private ImageView iv_cancel;
    private LinearLayout llyt_content_zh;
    private String shareType;
    /**
     * Extra key for the blurred image path; doShare does not set it, so BlurTask then gets null
     * and the background stays as laid out.
     */
    private static final String ARG_SHARE_BG_PATH = "bgPath";

    /**
     * Channel codes for shareUrl2Channel; only 0 and 4 have branches, so SHARE_QQ_ZONE falls to
     * default and shares nothing.
     */
    private static final int SHARE_WEIXIN = 0;
    private static final int SHARE_WEIXIN_FRIENDS = 4;
    private static final int SHARE_QQ_ZONE = 3;

    private static final String ARG_SHARE_TYPE = "arg_share_type";
    private static final String ARG_SHARE_OBJ = "arg_share_obj";
    public static final String ARG_SHARE_TYPE_URL = "share_type_url";
    public static final String ARG_SHARE_TYPE_IMAGE = "share_type_image";

    /**
     * Kept only in source and listing no values, so it marks the type arguments without
     * restricting them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

    }

    /**
     * The share object travels as an extra that getShareObj reads with getSerializableExtra, so
     * WoYunShare must arrive in Serializable form.
     */
    public static Intent shareIntent(Context context, @Type String type, WoYunShare obj) {
        Intent intent = new Intent(context, WebShareActivity.class);
        intent.putExtra(ARG_SHARE_TYPE, type);
        intent.putExtra(ARG_SHARE_OBJ, obj);
        return intent;
    }

    public static void doShare(Context context, @Type String type, WoYunShare obj) {
        context.startActivity(shareIntent(context, type, obj));
    }

    public static void doShareBlur(Context context, @Type String type, WoYunShare obj) {
        // Holding the caller weakly keeps the task from keeping a finished Activity alive.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        new AsyncTask<Void, Void, String>() {
            private Bitmap screenShot = null;

            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the background work, where the screen can be
                // read. The context must be an Activity because the cast happens before any check.
                screenShot = FastBlurUtility.takeScreenShot((Activity) contextRef.get());

            }

            @Override
            protected String doInBackground(Void... params) {
                final Context ctx = contextRef.get();
                // If the caller is gone or the capture failed, the path is null. onPostExecute
                // still launches the sheet, which then has no blurred background.
                if (ctx != null
                        && ctx instanceof Activity
                        && screenShot != null) {

                    Bitmap bitmap = FastBlurUtility.startBlurBackground(screenShot);

                    return FastBlurUtility.saveBitmap(ctx, bitmap);
                } else
                    return null;

            }

            @Override
            protected void onPostExecute(String path) {
                // The launch happens only while the caller is still referenced, and it fades in to
                // match the fade used in finish.
                if (contextRef.get() != null) {

                    Intent intent = shareIntent(contextRef.get(), type, obj);
                    intent.putExtra(ARG_SHARE_BG_PATH, path);
                    contextRef.get().startActivity(intent);
                    ((Activity) contextRef.get()).overridePendingTransition(R.anim.iot_anim_fade_in, R.anim.iot_anim_fade_out);
                }
            }

        }.execute();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        setContentView(R.layout.iot_activity_web_share_channel);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        llyt_content_zh = findViewById(R.id.llyt_content_zh);
        llyt_wx = findViewById(R.id.llyt_wx);
        llyt_friends = findViewById(R.id.llyt_friends);
        iv_cancel = findViewById(R.id.iv_cancel);
        llyt_wx.setOnClickListener(this);
        llyt_friends.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);

        // The path extra is decoded off the main thread; setBg applies it once decoding returns.
        new BlurTask(this).execute(getIntent().getStringExtra(ARG_SHARE_BG_PATH));
    }

    private static class BlurTask extends AsyncTask<String, Void, Bitmap> {
        final WeakReference<WebShareActivity> thisCtx;

        public BlurTask(WebShareActivity context) {
            thisCtx = new WeakReference<>(context);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                String imgPath = params[0];
                // An empty or missing path returns null; a decode exception is printed and also
                // ends in null.
                if (!TextUtils.isEmpty(imgPath)) {
                    return FastBlurUtility.decodeFile(imgPath);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            WebShareActivity activity = thisCtx.get();
            // Nothing is applied if the activity was collected meanwhile or no bitmap was decoded.
            if (activity != null && bitmap != null)
                activity.setBg(bitmap);
        }
    }

    private void setBg(Bitmap bitmap) {
        // Setting the blur on the root view makes it fill the whole window behind the sheet's
        // content.
        llyt_content_zh.getRootView().setBackground(FastBlurUtility.convertBitmap2Drawable(bitmap));
    }


    public void shareUrl2Channel(int channel) {
        switch (channel) {
            case SHARE_WEIXIN:
                shareUrl2WX();
                break;
            case SHARE_WEIXIN_FRIENDS://朋友圈
                shareUrl2Timeline();
                break;
            default:
                break;
        }
    }

    private void shareUrl2WX() {
        // Without a share object in the Intent the click does nothing.
        if (getShareObj() == null) return;
        doShare("WXSceneSession");
    }

    private void shareUrl2Timeline() {
        if (getShareObj() == null) return;
        doShare("WXSceneTimeline");

    }

    /**
     * Builds a url-type media share whose shareType is the WeChat scene flag. Each field reads the
     * Intent again through getShareObj, which the callers have already checked for null.
     */
    private void doShare(String flag) {
        WoYunMediaShare woYunMediaShare = new WoYunMediaShare();
        woYunMediaShare.mediaType = "url";
        woYunMediaShare.shareType = flag;
        woYunMediaShare.shareInfo = new WoYunMediaShare.ShareInfo();
        woYunMediaShare.shareInfo.title = getShareObj().getTitle();
        woYunMediaShare.shareInfo.url = getShareObj().getUrl();
        woYunMediaShare.shareInfo.details = getShareObj().getDetails();
        woYunMediaShare.shareInfo.img = getShareObj().getImg();
        ShareHandler.dispatchShare(this, woYunMediaShare);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            finish();

        } else if (id == R.id.llyt_wx) {
            // 分享到微信
            shareUrl2Channel(SHARE_WEIXIN);

        } else if (id == R.id.llyt_friends) {
            //分享到朋友圈
            shareUrl2Channel(SHARE_WEIXIN_FRIENDS);

        } else if (id == R.id.llyt_zone) {
            shareUrl2Channel(SHARE_QQ_ZONE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Returns null when the Intent carries no share object; every share path checks this first.
     */
    private WoYunShare getShareObj() {
        return (WoYunShare) getIntent().getSerializableExtra(ARG_SHARE_OBJ);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the fade after finish so closing uses the same transition as the launch in
        // doShareBlur.
        overridePendingTransition(R.anim.iot_anim_fade_in, R.anim.iot_anim_fade_out);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: -----------");
        super.onResume();
    }

}
