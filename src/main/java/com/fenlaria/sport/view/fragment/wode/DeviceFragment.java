/*
 * Shows the account's bound devices as a card. getBindList fetches the list off the main thread.
 * On the main thread its callback first drops watch and scale state when no device of type 1 or 2
 * is bound. It then switches between the list and the empty panel and copies at most two entries
 * into mList. mList is the same list object the adapter reads, so refilling it and calling
 * notifyDataSetChanged redraws the rows. The fetch runs from initView, onResume and onRefresh, and
 * tapping a row routes by device type to a settings screen or an H5 page.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.fenlaria.sport.R;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.core.network.MyH5Pages;
import com.fenlaria.sport.device.WatchManager;
import com.fenlaria.sport.persistence.bean.v3.BindDeviceListVo;
import com.fenlaria.sport.persistence.request.BaseInfoReq;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.activity.AddDeviceActivity;
import com.fenlaria.sport.view.activity.BodyFatScaleSettingsActivity;
import com.fenlaria.sport.view.activity.DeviceListActivity;
import com.fenlaria.sport.view.activity.DeviceSettingsActivity;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.viewmodel.DeviceViewModel;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;
import com.pelririx.base.ui.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends ModuleFragment {

    private static final String TAG = "DeviceFragment";

    RecyclerView mRecycleView;
    /**
     * Shared by reference with mAdapter; getBindList clears and refills it, so it never holds more
     * than two devices.
     */
    List<BindDeviceListVo> mList = new ArrayList<>();
    LinearLayoutManager mLinearLayoutManager;
    MyRecycleViewAdapter mAdapter;
    View btn_add_device;
    View listPlane;
    View noDevicePlane;
    View btn_add_device_right;
    View tv_device_title;
    View noneDevicePlane;
    View load_more;

    @Override
    protected int getLayoutId() {
        return R.layout.iot_card_device;
    }

    @Override
    protected void initView(View mView) {
        // findView runs first so the fetch callback can toggle the views it looks up. The fetch is
        // started before initRecycleView, which works because its result comes through the
        // main-thread scheduler only after initView returns and mAdapter is set.
        findView(mView);
        initInfo();
        initRecycleView(mView);
    }

    private void initRecycleView(View mView) {
        mRecycleView = mView.findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(mView.getContext(), RecyclerView.VERTICAL, false);
        mAdapter = new MyRecycleViewAdapter(mList);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
    }

    private void findView(View mView) {
        listPlane = mView.findViewById(R.id.listPlane);
        noDevicePlane = mView.findViewById(R.id.noDevicePlane);
        btn_add_device = mView.findViewById(R.id.btn_add_device);
        btn_add_device_right = mView.findViewById(R.id.btn_add_device_right);
        tv_device_title = mView.findViewById(R.id.tv_device_title);

        load_more = mView.findViewById(R.id.load_more);
        // The card shows two devices at most; this link opens the full device list screen.
        load_more.setOnClickListener(view -> startActivity(new Intent(getActivity(), DeviceListActivity.class)));

        noneDevicePlane = mView.findViewById(R.id.noneDevicePlane);
        // The empty-state button and the header button both open the same add-device screen.
        btn_add_device.setOnClickListener(view -> openAddDeviceActivity());
        btn_add_device_right.setOnClickListener(view -> openAddDeviceActivity());
    }

    /**
     * Routes to the user info H5 page through MyRouteUtil.
     */
    protected void toDetail() {
        // 打开个人信息
        MyRouteUtil.with(this).url(MyH5Pages.userInfo()).go();
    }

    private void initInfo() {
        Log.d(TAG, "initInfo: ---------------");
        getBindList();
    }

    @Override
    public void onRefresh(Object... objects) {
        // Refetches the bound list; the arguments are ignored.
        getBindList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume so binds or unbinds made on other screens show when the user
        // comes back; on first display this runs alongside the fetch started from initView.
        getBindList();
    }

    /**
     * 未绑定手表时断开连接并清除手表信息
     */
    private void hasBindWatch(List<BindDeviceListVo> mList) {
        // Null or empty input counts as no watch bound. Otherwise the loop looks for any entry of
        // type "1". If none is found, the watch connection is dropped and the cached watch info is
        // set to null.
        boolean watchHas = false;
        if (mList != null && mList.size() > 0) {
            for (BindDeviceListVo dev : mList) {
                if (TextUtils.equals(dev.deviceType, "1")) {
                    watchHas = true;
                }
            }
            if (!watchHas) {
                WatchManager.get().disconnect();
                DeviceViewModel.getDefault().setWatchInfo(null);
            }
        } else {
            WatchManager.get().disconnect();
            DeviceViewModel.getDefault().setWatchInfo(null);
        }
    }

    /**
     * 未绑定体脂秤时清除体脂秤信息
     */
    private void hasBindScale(List<BindDeviceListVo> mList) {
        // Same rule as hasBindWatch, but for type "2", and it only clears the cached scale info,
        // since there is no connection to drop; the flag keeps the name watchHas.
        boolean watchHas = false;
        if (mList != null && mList.size() > 0) {
            for (BindDeviceListVo dev : mList) {
                if (TextUtils.equals(dev.deviceType, "2")) {
                    watchHas = true;
                }
            }
            if (!watchHas) {
                DeviceViewModel.getDefault().setScaleInfo(null);
            }
        } else {
            DeviceViewModel.getDefault().setScaleInfo(null);
        }
    }

    /**
     * 已绑定设备列表 刷新（最多显示两个）
     */
    private void getBindList() {
        // The subscription is registered with addDisposable. Network work runs on the io scheduler
        // and the callback on the main thread, where the view changes must happen.
        BaseInfoReq mBaseInfoReq = new BaseInfoReq();
        addDisposable(MyApiFactory.getV3ApiService().getBindList(mBaseInfoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<List<BindDeviceListVo>>>() {
                    @Override
                    protected void onSuccess(ResNewData<List<BindDeviceListVo>> response) {
                        Log.d(TAG, "getBindList onSuccess: response=" + response);
                        // A non-success response leaves the views, mList and cached device state
                        // as they were.
                        if (response.success()) {
                            // The two bind checks run before the empty check, so a null or empty
                            // list still disconnects the watch and clears both cached infos.
                            List<BindDeviceListVo> data = response.getData();

                            // 检查是否绑定手表
                            hasBindWatch(data);

                            // 检查是否绑定体脂秤
                            hasBindScale(data);

                            // Empty or null data shows the empty panel and returns before mList is
                            // touched; the old rows stay in mList, but the recycler is hidden.
                            if (data != null && data.size() > 0) {
                                mRecycleView.setVisibility(View.VISIBLE);
                                noneDevicePlane.setVisibility(View.GONE);
                                btn_add_device_right.setVisibility(View.VISIBLE);
                            } else {
                                mRecycleView.setVisibility(View.GONE);
                                load_more.setVisibility(View.GONE);
                                btn_add_device_right.setVisibility(View.GONE);
                                noneDevicePlane.setVisibility(View.VISIBLE);
                                return;
                            }

                            mList.clear();

                            // Keeps only the first two devices. With five devices, mList gets
                            // indexes 0 and 1 and the more link shows; with one or two devices,
                            // all are copied and the link hides.
                            if (data.size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    mList.add(data.get(i));
                                }
                                load_more.setVisibility(View.VISIBLE);
                            } else {
                                load_more.setVisibility(View.GONE);
                                mList.addAll(data);
                            }

                            // A full refresh is used because the contents were replaced wholesale.
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        // Failures are only logged after the base handling, so the card keeps what
                        // it showed before.
                        Log.d(TAG, "111onError() called with: code = [" + code + "], message = [" + message + "]");
                    }
                }));
    }

    public void openAddDeviceActivity() {
        Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
        startActivity(intent);
    }

    /**
     * Static, so it holds no fragment reference; it renders the list it was given and serves as
     * the single click listener for every row.
     */
    public static class MyRecycleViewAdapter extends RecyclerView.Adapter<MyRecycleViewAdapter.MyHolder>
            implements View.OnClickListener {
        private List<BindDeviceListVo> mList;

        /**
         * Keeps the caller's list reference rather than a copy, so the fragment's changes show
         * after a notify call.
         */
        public MyRecycleViewAdapter(List list) {
            mList = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
            View root = mLayoutInflater.inflate(R.layout.iot_card_device_item, parent, false);
            return new MyHolder(root);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            BindDeviceListVo mBindDeviceListVo = mList.get(position);
            // The bound item travels in the view tag, so the shared onClick can tell which device
            // was tapped, whatever position the recycled holder now shows.
            holder.hasDevicePlane.setTag(mBindDeviceListVo);
            holder.hasDevicePlane.setOnClickListener(this);

            // 型号名称、品牌
            holder.tv_device_name.setText(mBindDeviceListVo.brandName + " · " + mBindDeviceListVo.styleName);

            // 设备类型
            int deviceIcon = R.drawable.iot_device_default; // 占位图标
            // deviceType must be a numeric string, since parseInt throws on anything else. Types
            // outside 1 to 4 keep the default icon and an empty type label.
            int deviceType = Integer.parseInt(mBindDeviceListVo.deviceType);
            String typeName = "";
            // The icon chosen here later serves as Glide's placeholder while styleImage loads and
            // as the error image if loading fails.
            switch (deviceType) {
                case 1:
                    deviceIcon = R.drawable.iot_device_default; // 占位图标
                    typeName = "手表";
                    break;
                case 2:
                    deviceIcon = R.drawable.iot_scale_default;
                    typeName = "体脂秤";
                    break;
                case 3:
                    deviceIcon = R.drawable.iot_ic_bgm; // 占位图标
                    typeName = "血糖仪";
                    break;
                case 4:
                    deviceIcon = R.drawable.iot_ic_sphygmomanometer; // 占位图标
                    typeName = "血压计";
                    break;
            }

            holder.tv_device_type.setText(typeName);

            // sn
            holder.tv_device_sn.setText("SN:" + mBindDeviceListVo.sn);

            // 图像
            Glide.with(holder.iv_device_image.getContext())
                    .load(mBindDeviceListVo.styleImage)
                    .apply(new RequestOptions().error(deviceIcon).placeholder(deviceIcon))
                    .into(holder.iv_device_image);
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            // Types 1 and 2 start native settings screens, using the newest activity in
            // BaseActivity's list as the context, because this static adapter has no fragment to
            // start them from. Types 3 and 4 open H5 detail pages with the view's context, and
            // other types do nothing. As in binding, deviceType must parse as an integer.
            if (tag != null && tag instanceof BindDeviceListVo) {
                BindDeviceListVo deviceListVo = (BindDeviceListVo) tag;
                int deviceType = Integer.parseInt(deviceListVo.deviceType);
                switch (deviceType) {
                    case 1:
                        // 设置
                        BaseActivity.getActivities().getLast().startActivity(new Intent(BaseActivity.getActivities().getLast(), DeviceSettingsActivity.class));
                        break;
                    case 2:
                        BaseActivity.getActivities().getLast().startActivity(new Intent(BaseActivity.getActivities().getLast(), BodyFatScaleSettingsActivity.class));
                        break;
                    case 3:
                        // H5
                        MyRouteUtil.with(view.getContext())
                                .url(H5Pages.getSugarDetail())
                                .go();
                        break;
                    case 4:
                        // H5
                        MyRouteUtil.with(view.getContext())
                                .url(H5Pages.getPressureDetail())
                                .go();
                        break;
                    default:
                }
            }
        }

        @Override
        public int getItemCount() {
            // Follows mList, so the card shows two rows at most.
            return mList.size();
        }

        /**
         * Looks up the row's views once per inflation, so binding needs no further lookups.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView tv_device_type;
            TextView tv_device_name;
            TextView tv_device_sn;
            ImageView iv_device_image;
            View hasDevicePlane;

            public MyHolder(View itemView) {
                super(itemView);
                tv_device_type = itemView.findViewById(R.id.tv_device_type);
                tv_device_name = itemView.findViewById(R.id.tv_device_name);
                tv_device_sn = itemView.findViewById(R.id.tv_device_sn);
                iv_device_image = itemView.findViewById(R.id.iv_device_image);
                hasDevicePlane = itemView.findViewById(R.id.hasDevicePlane);
            }
        }
    }
}
