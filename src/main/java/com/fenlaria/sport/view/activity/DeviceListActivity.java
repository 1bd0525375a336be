/*
 * Shows the user's bound devices in a vertical list, or an empty panel when there are none.
 * onCreate builds the RecyclerView around mList. Every onResume calls getBindList, which fetches
 * the list off the main thread, refills mList in place and chooses which of emptyPlane and
 * mRecycleView is visible. Opening the add-device page sets a flag that makes onStop finish this
 * screen.
 */
package com.fenlaria.sport.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.R;
import com.fenlaria.sport.core.network.MyApiFactory;
import com.fenlaria.sport.persistence.bean.v3.BindDeviceListVo;
import com.fenlaria.sport.persistence.request.BaseInfoReq;
import com.fenlaria.sport.view.fragment.wode.DeviceFragment;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends SupportActivity {
    private static final String TAG = "DeviceListActivity";
    RecyclerView mRecycleView;
    DeviceFragment deviceFragment;
    FragmentContainerView containerView;
    DeviceFragment.MyRecycleViewAdapter mAdapter;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * This list is owned here but handed to the adapter by reference, so updates must clear and
     * refill this same instance and then notify the adapter; assigning a new list would leave the
     * adapter showing stale rows.
     */
    List<BindDeviceListVo> mList = new ArrayList<>();
    View emptyPlane;
    /**
     * Set once the add-device page is opened and never cleared, so from then on the next onStop
     * finishes this activity.
     */
    private boolean isOpenAddDevicePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_device);
        initRecycleView();
    }

    private void initRecycleView() {
        mRecycleView = findViewById(R.id.recyclerView);
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);

        mAdapter = new DeviceFragment.MyRecycleViewAdapter(mList);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    protected void init() {
        setToolbarVisibility(false);
        findViewById(R.id.ic_back).setOnClickListener(v -> finish());
        emptyPlane = findViewById(R.id.emptyPlane);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fetched again each time the user comes back to this
        // screen, not only at first launch.
        getBindList();
    }

    /**
     * Takes a View so it can serve as a click handler. The flag is set before AddDeviceActivity
     * starts, so the onStop that follows closes this list.
     */
    public void openAddDeviceActivity(View view) {
        isOpenAddDevicePage = true;
        startActivity(new Intent(this, AddDeviceActivity.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isOpenAddDevicePage)
            finish();
    }

    private void getBindList() {
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // which the callbacks need because they change view visibility.
        addDisposable(MyApiFactory.getV3ApiService().getBindList(new BaseInfoReq())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<List<BindDeviceListVo>>>() {
                    @Override
                    protected void onSuccess(ResNewData<List<BindDeviceListVo>> response) {
                        Log.d(TAG, "getBindList onSuccess: response=" + response);
                        if (response.success()) {
                            List<BindDeviceListVo> data = response.getData();
                            // Only a successful response with at least one device replaces the
                            // rows. A null or empty list shows the empty panel instead and leaves
                            // the old contents of mList in place, hidden behind it.
                            if (data != null && data.size() > 0) {
                                mList.clear();
                                mList.addAll(data);
                                mAdapter.notifyDataSetChanged();
                                emptyPlane.setVisibility(View.INVISIBLE);
                                mRecycleView.setVisibility(View.VISIBLE);
                            } else {
                                emptyPlane.setVisibility(View.VISIBLE);
                                mRecycleView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            emptyPlane.setVisibility(View.VISIBLE);
                            mRecycleView.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        super.onError(code, message);
                        Log.d(TAG, "111onError() called with: code = [" + code + "], message = [" + message + "]");
                        // A failed request shows the same empty panel as a response with no
                        // devices.
                        emptyPlane.setVisibility(View.VISIBLE);
                        mRecycleView.setVisibility(View.INVISIBLE);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
