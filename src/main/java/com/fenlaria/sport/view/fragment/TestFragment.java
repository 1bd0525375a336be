/*
 * Builds a developer screen of runtime-added buttons, each running one diagnostic action such as
 * opening a database inspector, copying user or token values to the clipboard, resetting upload
 * flags, switching the web base URL or opening SDK web pages. onViewCreated wires the URL button,
 * observes today's step record and then calls addButtons, which appends the buttons in call order.
 * Results flow back through two showText overloads: one appends a timestamped line and tolerates a
 * destroyed view, the other replaces the text and can also log it. Further helpers run shell
 * commands, pretty-print with Gson or register a notification broadcast receiver.
 */
package com.fenlaria.sport.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.NotificationUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenlaria.iot.sdk.WYIOTSDK;
import com.fenlaria.iot.sdk.apis.callback.IResultCallback;
import com.fenlaria.sport.App;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.device.BluetoothHelper;
import com.fenlaria.sport.persistence.DeviceInfoDB;
import com.fenlaria.watchsdk.persistence.entity.MobileStepCount;
import com.fenlaria.sport.persistence.TokenCache;
import com.fenlaria.sport.persistence.TokenRepo;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.bean.TokenBean;
import com.fenlaria.sport.persistence.entity.DeviceRecord;
import com.fenlaria.sport.persistence.entity.LogRecord;
import com.fenlaria.sport.persistence.entity.WeighingRemindLog;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.receiver.MyNotificationReceiver;
import com.fenlaria.sport.utils.MyNotificationManager;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.OfflineSVGHelper;
import com.fenlaria.sport.view.activity.DialManagementActivity;
import com.fenlaria.sport.view.widget.NotifySettingsDialog;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watch.adapter.bean.settings.WatchDialSettings;
import com.fenlaria.watch.adapter.util.MediaEventDispatcher;
import com.fenlaria.watchsdk.AppExecutors;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.fenlaria.watchsdk.persistence.DatabaseProvider;
import com.fenlaria.watchsdk.persistence.LocalDataSource;
import com.fenlaria.watchsdk.persistence.dao.SportsDao;
import com.fenlaria.watchsdk.persistence.dao.StepsDao;
import com.fenlaria.watchsdk.persistence.entity.HeartRateRecord;
import com.fenlaria.watchsdk.persistence.entity.SleepRecord;
import com.fenlaria.watchsdk.persistence.entity.SportsRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsDetailRecord;
import com.fenlaria.watchsdk.persistence.entity.StepsRecord;
import com.syrotro.sdk.callback.OfflineWebCallback;
import com.pelririx.base.ui.fragment.LazyFragment;

import im.dino.dbinspector.activities.DbInspectorActivity;
import im.dino.dbinspector.adapters.EntityHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends LazyFragment, which supplies onCreateFragmentView and the $ view lookup used by
 * addButton; the OnClickListener interface serves only the URL "go" button.
 */
public class TestFragment extends LazyFragment implements  View.OnClickListener {
    private static final String TAG = "TestFragment";


    /**
     * Attaches an empty Bundle so that getArguments() on a fresh instance returns a Bundle instead
     * of null.
     */
    public static TestFragment newInstance() {
        TestFragment fragment = new TestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Splits content into chunks of 2001 minus the tag length, so each Log.e call stays under that
     * size. With the tag "TestFragment" (12 characters), p is 1989, and a 5000-character message
     * is logged as 1989, 1989, then 1022 characters. The tag must be shorter than 2001 characters
     * so that p stays positive.
     */
    public void loge(String TAG, String content) {
        int p = 2001 - TAG.length();
        while (content.length() > p) {//循环
            //输出打印
            Log.e(TAG, content.substring(0, p));
            content = content.substring(p);
        }
        //满足条件后，再次输出打印未输出完的
        Log.e(TAG, content);
    }


    /**
     * Uses matches(), so the whole trimmed input must fit the pattern: an optional http or https
     * scheme, then a label starting with a letter or digit, followed by at least one more segment
     * of two or more characters. A single character such as "a" fails because the repeated group
     * needs at least two more characters.
     */
    private static boolean isHttpUrl(String urls) {
        boolean isurl = false;
        String regex = "((https|http)?://)?"
                + "[a-zA-Z0-9]"
                + "[-a-zA-Z0-9]{0,62}(.[a-zA-Z0-9]"
                + "[-a-zA-Z0-9]{0,62})+.?";
        Pattern pat = Pattern.compile(regex.trim());
        Matcher mat = pat.matcher(urls.trim());
        isurl = mat.matches();
        if (isurl) {
            isurl = true;
        }
        return isurl;
    }

    /**
     * The inflated layout must contain result, scrollview_content, ll_btns, btn_http_go and
     * et_http_url, because the other methods look these ids up.
     */
    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_test, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        getView().findViewById(R.id.btn_http_go).setOnClickListener(this);

        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        // Each non-null record appends its step total as a new timestamped line.
        LocalDataSource localDataSource = new LocalDataSource();
        LiveData<StepsRecord> todayRealTime = localDataSource.getTodayRealTime();
        todayRealTime.observe(getViewLifecycleOwner(), new Observer<StepsRecord>() {
            @Override
            public void onChanged(StepsRecord stepsRecord) {
                if (stepsRecord==null){
                    return;
                }

                showText("总步数："+stepsRecord.getStep());
            }
        });

        // Buttons are added only after the step observer is registered; the order of addButton
        // calls inside fixes their on-screen order.
        addButtons();
        // The observer body is empty, so connection state changes have no visible effect on this
        // screen.
        WatchSDK.get().getLiveState().observe(getViewLifecycleOwner(), new Observer<ConnectState>() {
            @Override
            public void onChanged(ConnectState connectState) {
            }
        });
    }

    /**
     * Each addButton call appends one button to ll_btns and nothing clears the container first, so
     * calling this method twice would show every button twice.
     */
    protected void addButtons() {
        //查看数据库
        addButton("查看数据库", view -> {

            // Table-to-entity registrations happen before startActivity, so they are in place when
            // the inspector opens; both body_temperature and heart_rate are registered with
            // HeartRateRecord.
            EntityHolder.getInstance().register("steps_detail", StepsDetailRecord.class);
            EntityHolder.getInstance().register("sleep", SleepRecord.class);
            EntityHolder.getInstance().register("body_temperature", HeartRateRecord.class);
            EntityHolder.getInstance().register("heart_rate", HeartRateRecord.class);
            EntityHolder.getInstance().register("sports", SportsRecord.class);
            EntityHolder.getInstance().register("steps", StepsRecord.class);
            EntityHolder.getInstance().register("device", DeviceRecord.class);

            EntityHolder.getInstance().register("mobilestepcount", MobileStepCount.class);
            EntityHolder.getInstance().register("deviceinfodb", DeviceInfoDB.class);
            EntityHolder.getInstance().register("weighingRemindLog", WeighingRemindLog.class);
            EntityHolder.getInstance().register("log", LogRecord.class);
            startActivity(new Intent(getContext(), DbInspectorActivity.class));
        });
        addButton("获取新菜单", view -> {
            Log.d("queryMenuInfoV3", "queryMenuRemoteWithFilter: ----" );
        });
        addButton("域名配置", view -> {
            // The field is prefilled with the current H5_BASE. On confirm, the typed text replaces
            // that static field as it stands, and later reads, such as the web-status and switch
            // buttons, see the new value.
            EditText et = new EditText(getContext());
            et.setText(H5Pages.H5_BASE);

            new AlertDialog.Builder(getContext()).setTitle("配置链接")
                    .setView(et)
                    .setPositiveButton("确定", (dialog, which) -> {
                        H5Pages.H5_BASE = et.getText().toString();
                        Toast.makeText(getContext(), "配置成功，仅本次启动有效", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();

                    }).show();
        });
        // Queries every phone row of the contacts provider with no projection, selection or sort,
        // and logs each number with spaces removed next to its display name. Any exception from
        // the query or from reading rows is printed and swallowed, and try-with-resources closes
        // the cursor.
        addButton("读取联系人", view -> {
            try {
                ContentResolver resolver = getContext().getContentResolver();
                try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null)) {
                    while (cursor.moveToNext()) {
                        String dataNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");// 手机号
                        String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)); // 联系人姓名
                        Log.d(TAG, "onClick: phone=" + dataNumber + ",name=" + displayName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        addButton("刷新用户", view -> {
            UserCache.getInstance().refreshUserInfo();
        });
        // Shows the uid through showLogText, which replaces the result text and also logs it, then
        // puts the same value on the clipboard under the label "uid".
        addButton("复制USERID", view -> {
            showLogText(UserCache.getDefault().getUid());

            ClipboardManager clipboard = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("uid", UserCache.getDefault().getUid());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "uid已复制到剪贴板", Toast.LENGTH_SHORT).show();
        });
        // Uses the appending showText, so the phone number is added to the on-screen history but
        // not written to logcat.
        addButton("复制手机号", view -> {
            showText(UserCache.getDefault().getPhone());

            ClipboardManager clipboard = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("phone", UserCache.getDefault().getPhone());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "手机号已复制到剪贴板", Toast.LENGTH_SHORT).show();
        });
        // Appends the access token on screen, then copies it to the clipboard under the label
        // "wld_token".
        addButton("复制access_token", view -> {
            showText(TokenCache.getInstance().getAccessToken());

            ClipboardManager clipboard = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("wld_token", TokenCache.getInstance().getAccessToken());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), "token已复制到剪贴板", Toast.LENGTH_SHORT).show();
        });
        // Clears through TokenRepo, whereas the "删除所有WLD_TOKEN" button calls removeCache on
        // TokenCache directly.
        addButton("删除access_token", view -> {
            TokenRepo.getInstance().removeCache();
        });

        addButton("破坏FRESH_TOKEN", view -> {
            // Sets a fixed string as the refresh token on the object returned by getToken(); no
            // save call follows here.
            TokenCache.getInstance().getToken().setRefreshToken("asdasdasd");
        });

        addButton("删除所有WLD_TOKEN", view -> {
            TokenCache.getInstance().removeCache();
        });
        addButton("刷新token", view -> {
            // The refresh runs on the io scheduler, and the result is delivered on the main thread
            // because showText touches views. showText(String, false) replaces the result text
            // instead of appending to it, and failures only reach the error log.
            TokenRepo.getInstance().refresh()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TokenBean>() {
                        @Override
                        public void accept(TokenBean tokenBean) throws Exception {
                            // shown on screen only, the token is not written to logcat
                            showText(new Gson().toJson(tokenBean), false);

                        }
                    }, throwable -> Log.e(TAG, "refresh token failed", throwable));
        });
        addButton("历史体温", view -> WatchSDK.get().syncBodyTemperature(null));
        // One settings object with interval 15 is created when the buttons are built and is shared
        // by every press. Both temperature calls pass a null callback.
        BodyTemperatureSettings bts = new BodyTemperatureSettings();
        bts.interval = 15;
        addButton("设置体温", view -> WatchSDK.get().setBodyTemperature(bts, null)
        );

        addButton("查看web状态", view -> {
            showText("web链接：" + H5Pages.H5_BASE);
            // A listener is added on each press and none is removed here, so every later progress
            // event produces one line per listener added so far.
            OfflineWebCallback.getInstance().addDownloadProgressListener(progressEntity -> {
                String s;
                switch (progressEntity.progress) {
                    case 1:
                        s = "检查更新中";
                        break;
                    case 2:
                    case 8:
                        // When availableVersion is empty, cases 2 and 8 fall through into default,
                        // because default sits directly below them in the source. For example,
                        // progress 8 with an empty version yields s = "" and appends a line with
                        // only the timestamp. Any progress value outside 1 to 9 also gives "".
                        if (!TextUtils.isEmpty(progressEntity.availableVersion)) {
                            s = "离线包可以加载";
                            break;
                        }
                    default:
                        s = "";
                        break;
                    case 3:
                        s = "检查更新失败";

                        break;
                    case 4:
                        s = "下载中";

                        break;
                    case 5:
                    case 7:
                        s = "下载失败";

                        break;
                    case 6:
                        s = "下载成功";

                        break;
                    case 9:
                        s = "线上没有任何版本";

                        break;
                }
                showText(s);

            });
        });
        addButton("切换离线包链接", view -> {
            // The helper changes H5_BASE, and the following line shows the resulting value.
            H5Pages.useOfflineUrl();
            showText("web链接：" + H5Pages.H5_BASE);
        });
        addButton("切换在线包链接", view -> {
            H5Pages.useOnlineUrl();
            showText("web链接：" + H5Pages.H5_BASE);
        });
        addButton("重新上传步数（总）", view -> {
            StepsDao stepsDao = DatabaseProvider.getSportsDatabase().stepsDao();
            AppExecutors.getDefault().diskIO().execute(stepsDao::resetUploadStatus);
            // The reset runs on a scheduler built from the diskIO executor, keeping Room-style DAO
            // work off the main thread. The single onNext then shows the toast on the main thread.
            Observable.create(emitter -> {
                        stepsDao.resetUploadStatus();
                        emitter.onNext(true);
                    })
                    .subscribeOn(Schedulers.from(AppExecutors.getDefault().diskIO()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show());
        });
        addButton("重新上传运动", view -> {
            SportsDao sportsDao = DatabaseProvider.getSportsDatabase().sportsDao();
            // Same pattern as the steps reset: the DAO call runs on diskIO, and the toast appears
            // on the main thread after onNext.
            Observable.create(emitter -> {
                        sportsDao.resetUploadStatus();
                        emitter.onNext(true);
                    })
                    .subscribeOn(Schedulers.from(AppExecutors.getDefault().diskIO()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show());
        });
        //模拟闪退..
        addButton("一键闪退", view -> {
            // Integer division by zero throws ArithmeticException inside the click handler on the
            // main thread, so the log line below never runs.
            int i = 1 / 0;
            Log.d(TAG, "onViewCreated: " + i);
        });
        addButton("svg离线包", view -> {
            // Reads the LiveData's current value synchronously, which is null until something has
            // set it.
            File file = OfflineSVGHelper.getInstance().svgFileAddress.getValue();
            if (file != null) {
                showText("svg离线包:" + file.getPath());
            } else {
                showText("svg离线包:null");
            }
        });

        //表盘管理
        addButton("表盘管理", view -> {
            Intent i = new Intent(getContext(), DialManagementActivity.class);
            startActivity(i);
        });
        addButton("重置表盘标记", view -> {
            // Reads the stored dial settings, clears hasConvertedDial and writes the object back.
            // The chained save() call is what persists the change.
            WatchDialSettings watchDialSettings = WatchPrefs.get().getWatchDialSettings();
            watchDialSettings.hasConvertedDial = false;
            WatchPrefs.get().setWatchDialSettings(watchDialSettings).save();
        });
        addButton("打开测试页面", view -> {

            // Opens an SDK web page by its key. Success is only logged, and on error the SDK's
            // errMsg is shown as a toast.
            WYIOTSDK.getViewManager().openPage(
                    "IOTWEB_PAGE_USER_INFO", new IResultCallback<Void>() {

                        @Override
                        public void onSuccess(Void data) {
                            Log.d(TAG, "onSuccess: 打开成功");
                        }

                        @Override
                        public void onError(String errCode, String errMsg) {
                            Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        addButton("打开不存在的页面", view -> {
            // The key matches the button label "打开不存在的页面", so this press is expected to reach
            // onError, which shows the errMsg returned by the SDK.
            WYIOTSDK.getViewManager().openPage("IOTWEsacascB_PAGE_USER_INFO", new IResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    Log.d(TAG, "onSuccess: ");
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();

                }
            });
        });
        addButton("Web导航测试", view -> {

            // Same flow as the other openPage buttons, using the navigation test key.
            WYIOTSDK.getViewManager().openPage("IOTWEB_PAGE_NAV_TEST", new IResultCallback<Void>() {
                @Override
                public void onSuccess(Void data) {
                    Log.d(TAG, "onSuccess: ");
                }

                @Override
                public void onError(String errCode, String errMsg) {
                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();

                }
            });
        });

        addButton("检查通知权限", view -> {
            boolean enabled = NotificationUtils.areNotificationsEnabled();
            showLogText("通知权限 " + enabled);

            // The settings screen is launched only when notifications are off and the device runs
            // API 26 or newer; on older versions only the status text appears.
            if (!enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MyNotificationManager.launchNotificationSettings(getContext());
            }

        });

        addButton("打开通知弹窗", view -> {
            NotifySettingsDialog notifySettingsDialog = new NotifySettingsDialog(getContext());
            notifySettingsDialog.show();
        });
        // The handler is empty, so this button does nothing when pressed.
        addButton("打印配置", view -> {
        });
    }


    BluetoothHelper helper = new BluetoothHelper();


    private MediaEventDispatcher dispatcher = null;

    /**
     * Creates the dispatcher on the first call with the context available at that moment, and
     * returns the same instance afterwards.
     */
    private MediaEventDispatcher getMedia() {
        if (dispatcher == null) {
            dispatcher = new MediaEventDispatcher(getContext());
        }
        return dispatcher;
    }

    private boolean hasNotificationPermission() {
        return MyNotificationReceiver.isNotificationEnabled(getContext());
    }

    /**
     * Replaces the result text and also logs it, unlike showText(String), which appends without
     * logging.
     */
    public void showLogText(String content) {
        showText(content, true);
    }

    /**
     * Calls getView() with no null check, so it must run while the view exists. The scroll is
     * posted so that it happens after the new text has been laid out.
     */
    protected void showText(String content, boolean log) {
        TextView result = getView().findViewById(R.id.result);
        ScrollView sv = getView().findViewById(R.id.scrollview_content);
        result.setText(content);
        sv.post(() -> sv.fullScroll(ScrollView.FOCUS_DOWN));
        if (log) {
            Log.d(TAG, "showText: " + content);
        }
    }

    /**
     * Does the same as showText(content, false): it replaces the text and scrolls down without
     * logging.
     */
    private void showLog(String content) {
        TextView result = getView().findViewById(R.id.result);
        ScrollView sv = getView().findViewById(R.id.scrollview_content);
        result.setText(content);
        sv.post(() -> sv.fullScroll(ScrollView.FOCUS_DOWN));
    }

    /**
     * Returns quietly when the view is gone, which protects LiveData and async callbacks that
     * arrive late. Each line is Date.toString(), then a colon, the content and a newline, and
     * earlier lines are kept.
     */
    protected void showText(String content) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        TextView result = rootView.findViewById(R.id.result);
        ScrollView sv = rootView.findViewById(R.id.scrollview_content);
        result.append(new Date().toString() + ":" + content + "\n");
        sv.post(() -> sv.fullScroll(ScrollView.FOCUS_DOWN));
    }

    @Override
    public void onClick(View v) {
        // The trimmed input is routed when it is not empty; otherwise the field's hint text is
        // used as the default URL.
        if (v.getId() == R.id.btn_http_go) {
            EditText et = getView().findViewById(R.id.et_http_url);
            String content = et.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                MyRouteUtil.with(this).url(content).go();
            } else {
                MyRouteUtil.with(this).url(et.getHint().toString()).go();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs the fixed setprop command and reads its standard output in 1024-character chunks until
     * end of stream. It returns the collected text, or null after printing an IOException.
     */
    private String setProp() {
        Runtime exec = Runtime.getRuntime();
        try {
            Process exec1 = exec.exec("setprop service.adb.tcp.port 5555");
            BufferedReader inputStreamReader = new BufferedReader(new InputStreamReader(exec1.getInputStream()));
            StringBuffer stringBuffer1 = new StringBuffer();
            char[] datas = new char[1024];
            int rc = 0;
            while ((rc = inputStreamReader.read(datas)) != -1) {
                stringBuffer1.append(datas, 0, rc);
            }
            inputStreamReader.close();
            return stringBuffer1.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String runCmd(String command) {
        StringBuilder builder = new StringBuilder();
        try {
            // Passing the command through /bin/sh -c lets the shell interpret pipes and quotes
            // inside it, as dumpLog relies on.
            java.lang.Process pro = Runtime.getRuntime().exec(new String[]{"/bin/sh", "-c", command});

            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(pro.getInputStream()));

            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // keep only lines of this process
                if (line.contains(String.valueOf(android.os.Process.myPid()))) {

                    builder.append(line).append("\n");
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "IOE:::", e);
        }
        return builder.toString();
    }

    /**
     * Looks up ll_btns on each call and appends a new Button built with the fragment's context at
     * the end, so buttons appear in call order.
     */
    protected void addButton(String text, View.OnClickListener listener) {
        ViewGroup viewById = $(R.id.ll_btns);
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        viewById.addView(button);
    }

    private String dumpLog(String keyword) {
        // escape single quotes so the keyword stays inside the quoted shell argument
        String quoted = keyword == null ? null : keyword.replace("'", "'\\''");
        return runCmd("logcat -d -v brief | grep '" + quoted + "'");
    }

    private void initNotificationReceiver() {
        // The filter registers two actions, but onReceive acts only on NOTIFICATION_ACTION.
        // SMS-action broadcasts are therefore delivered and ignored, and only packageName and
        // content reach the screen.
        myNotificationReceiver = new MyNotificationReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (NOTIFICATION_ACTION.equals(action)) {
                    String packageName = intent.getStringExtra("packageName");
                    String content = intent.getStringExtra("content");
                    String title = intent.getStringExtra("title");
                    String id = intent.getStringExtra("id");
                    String tag = intent.getStringExtra("tag");
                    String time = intent.getStringExtra("time");
                    String type = intent.getStringExtra("type");
                    showText("----mNotificationReceiver------" + packageName + "--content--" + content);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MyNotificationReceiver.NOTIFICATION_ACTION);
        intentFilter.addAction(MyNotificationReceiver.NOTIFICATION_ACTION_SMS);
        // Registers on the host activity, not the fragment, so the receiver stays active until
        // unregisterReceiver is called on the same activity.
        requireActivity().registerReceiver(myNotificationReceiver, intentFilter);
    }

    /**
     * Assigned only in initNotificationReceiver, and read by unregisterReceiver.
     */
    private MyNotificationReceiver myNotificationReceiver;

    /**
     * Builds a new Gson for each call, with pretty printing and dates formatted as year-month-day
     * hour:minute:second.
     */
    private Gson newGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .setPrettyPrinting()
                .create();
    }

    private void unregisterReceiver() {
        // Passes the field set by initNotificationReceiver, so this call must come after that one
        // and use the same activity.
        requireActivity().unregisterReceiver(myNotificationReceiver);

    }

    private int count = 0;
    private Handler handler = new Handler(Looper.getMainLooper());
}
