/*
 * Lists device models the user can add. It first shows the list cached as JSON in preferences,
 * then fetches organisation style models from the API, rebuilds the list in place, refreshes the
 * adapter and caches the new JSON. Tapping a row stores the row's type in the static
 * openDeviceType, opens DeviceListActivity and then a bind flow: native bind screens for types 1
 * and 2, H5 pages through MyRouteUtil for 3 to 5. When this screen stops with a type set, it
 * finishes itself and resets the type; finishing does the same.
 */
package com.fenlaria.sport.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.fenlaria.iot.sdk.impl.IOTContext;
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.ApiFactory;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.persistence.OrgStyleModel;
import com.fenlaria.sport.persistence.UserCache;
import com.fenlaria.sport.persistence.request.SeriesReq;
import com.fenlaria.sport.utils.GsonUtil;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.utils.PreferencesUtils;
import com.fenlaria.sport.view.widget.LoadingDialog;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.ui.BaseActivity;
import com.pelririx.base.ui.tool.IntentTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddDeviceActivity extends SupportActivity {

    private static final String TAG = "AddDeviceActivity";
    /**
     * After initRecycleView this is the same object the adapter holds, which is why onSuccess
     * clears and refills it instead of assigning a new list.
     */
    List<DeviceItem> mList = new ArrayList<>();
    MyRecycleViewAdapter mAdapter;
    LinearLayoutManager mLinearLayoutManager;
    RecyclerView mRecycleView;
    /**
     * -1 未选择
     * 1 手表
     * 2 体脂秤
     * 3 血糖仪
     * 4 血压仪
     * 5 分析仪
     */
    protected static int openDeviceType = -1;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);

    }

    @Override
    protected void onPause() {
        // Resets the choice when leaving for good, so the next visit starts unselected.
        if (isFinishing()) {
            openDeviceType = -1;
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A tap sets the type just before other screens open, so this screen removes itself; back
        // navigation then does not return here.
        if (openDeviceType != -1) {
            finish();
            openDeviceType = -1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: ---------requestCode=" + requestCode);
    }

    @Override
    public void showLoading(String hineText) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(hineText);
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    protected void init() {
        // The default toolbar is hidden; the layout's own back icon finishes the screen instead.
        setToolbarVisibility(false);
        initRecycleView();
        findViewById(R.id.ic_back).setOnClickListener(view -> {
            finish();
        });

        addDisposable(ApiFactory.getBasicApiService().getOrgStyleModel(new SeriesReq(""))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<OrgStyleModel>>() {
                    @Override
                    protected void onSuccess(List<OrgStyleModel> response) {
                        // The list is cleared in place so the adapter, which holds the same
                        // reference, sees the new rows.
                        mList.clear();
                        for (OrgStyleModel model : response) {
                            // The title is "brand · series" and the description is the style name;
                            // the constructor also stamps the current user id.
                            mList.add(new DeviceItem(model.brandName + " · " + model.seriesName, model.styleName, model.deviceType, model.boxImage));
                        }
                        mAdapter.notifyDataSetChanged();
                        // The cache lets the next launch show rows before the network answers.
                        String json = GsonUtil.getGson().toJson(mList);
                        PreferencesUtils.saveDeviceList(getApplicationContext(), json);
                    }
                }));


    }

    private void initRecycleView() {
        mRecycleView = findViewById(R.id.recyclerView);

        // A parse failure or an empty cache falls through to a fresh empty list, so the adapter is
        // never given null.
        String deviceList = PreferencesUtils.getDeviceList(getApplicationContext());
        if (!TextUtils.isEmpty(deviceList)) {
            Type type = new TypeToken<List<DeviceItem>>() {
            }.getType();
            try {
                mList = GsonUtil.getGson().fromJson(deviceList, type);
            } catch (Exception e) {
                mList = null;
            }
        }
        if (mList == null || mList.size() == 0) {
            mList = new ArrayList<>();
        }


        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        //加入adapter到RecyclerView
        mAdapter = new MyRecycleViewAdapter(mList);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
    }

    private static class MyRecycleViewAdapter extends RecyclerView.Adapter<MyRecycleViewAdapter.MyHolder> implements
            View.OnClickListener {
        private List<DeviceItem> mList;

        MyRecycleViewAdapter(List<DeviceItem> list) {
            this.mList = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_item, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            DeviceItem item = mList.get(position);
            holder.tv_list_title.setText(item.title);
            holder.tv_list_desc.setText(item.desc);
            Glide.with(IOTContext.getApplication()).load(item.iconUrl)
                    .apply(new RequestOptions()
                            .error(R.drawable.iot_ic_bgm)
                            .placeholder(R.drawable.iot_ic_bgm)
                    )
                    .into(holder.iv_icon);
            // The tag carries the item to the single shared onClick handler.
            holder.itemPlane.setTag(item);
            holder.itemPlane.setOnClickListener(this);
            // Hides the divider under the last row only; with 3 items, position 2 hides it and
            // positions 0 and 1 show it.
            if (mList.size() - 1 == position) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag == null) return;
            if (tag instanceof DeviceItem) {
                DeviceItem item = (DeviceItem) tag;

                // Set before anything launches so this activity's onStop sees a value other than
                // -1; other types only record the value and start nothing.
                openDeviceType = item.type;

                switch (openDeviceType) {
                    case 1:
                        // DeviceListActivity is started first from the topmost activity, and the
                        // bind screen afterwards, with the type as request code, so the bind
                        // screen ends up above the list.
                        BaseActivity.getActivities().getLast().startActivity(new Intent(BaseActivity.getActivities().getLast(), DeviceListActivity.class));
                        //IOT跳转设备绑定
                        Intent intent = BindDeviceActivity.goBindWatch(IOTContext.get());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        IntentTool.getInstance().forResult(sActivities.getLast(), intent,
                                openDeviceType);
                        break;
                    case 2:
                        BaseActivity.getActivities().getLast().startActivity(new Intent(BaseActivity.getActivities().getLast(), DeviceListActivity.class));
                        //跳转IOT绑定体脂称
                        Intent intent1 = BindDeviceActivity.goBindBodyFatScale(IOTContext.get());
                        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        IntentTool.getInstance().forResult(sActivities.getLast(), intent1,
                                openDeviceType);
                        break;
                    case 3:
                        BaseActivity.getActivities().getLast().startActivity(new Intent(BaseActivity.getActivities().getLast(), DeviceListActivity.class));
                        // Opens the H5 bind page for the item's stored user id, with the type used
                        // as request code.
                        MyRouteUtil.with(view.getContext()).url(H5Pages.getBindSugarUrl(item.userId)).forResult(openDeviceType);
                        break;
                    case 4:
                        BaseActivity.getActivities().getLast().startActivity(new Intent(BaseActivity.getActivities().getLast(), DeviceListActivity.class));
                        MyRouteUtil.with(view.getContext()).url(H5Pages.getBindPressureUrl(item.userId)).forResult(openDeviceType);
                        break;
                    case 5:
                        BaseActivity.getActivities().getLast().startActivity(new Intent(BaseActivity.getActivities().getLast(), DeviceListActivity.class));
                        MyRouteUtil.with(view.getContext()).url(H5Pages.getBindAnalyzerUrl(item.userId)).forResult(openDeviceType);
                        break;
                }
            }


        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView tv_list_title;
            TextView tv_list_desc;
            ImageView iv_icon;
            View itemPlane;
            View line;

            public MyHolder(View itemView) {
                super(itemView);
                tv_list_title = itemView.findViewById(R.id.tv_list_title);
                tv_list_desc = itemView.findViewById(R.id.tv_list_desc);
                iv_icon = itemView.findViewById(R.id.iv_cion);
                itemPlane = itemView.findViewById(R.id.itemPlane);
                line = itemView.findViewById(R.id.line);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    /**
     * 列表数据类
     */
    public static class DeviceItem {
        public String title;
        public String desc;
        public int type;
        public Drawable icon;
        public String iconUrl;
        /**
         * Taken from UserCache when built through the argument constructors; items restored from
         * the cached JSON keep whatever uid was stored, since Gson fills the fields after the
         * empty constructor runs.
         */
        public String userId;

        public DeviceItem(String title, String desc, int type) {
            this.title = title;
            this.desc = desc;
            this.type = type;

            userId = UserCache.getDefault().getUid();
        }

        public DeviceItem(String title, String desc, int type, String iconUrl) {
            this.title = title;
            this.desc = desc;
            this.type = type;
            this.iconUrl = iconUrl;

            userId = UserCache.getDefault().getUid();
        }

        /**
         * Leaves userId and iconUrl unset, unlike the other constructors.
         */
        public DeviceItem() {

        }
    }
}
