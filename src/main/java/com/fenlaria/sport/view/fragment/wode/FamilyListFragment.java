/*
 * Shows the account's family members as a card. getFamilyList fetches the list off the main
 * thread. On the main thread it switches between the list and empty panels and copies at most two
 * members into mList. mList is the same list object the adapter reads, and the adapter is notified
 * afterwards. The fetch runs from initView, onResume and onRefresh. Each row shows an avatar, a
 * shortened name, the age with a gender icon, up to two condition tags and a relation label; rows,
 * add buttons and the more link each route to an H5 page through MyRouteUtil.
 */
package com.fenlaria.sport.view.fragment.wode;

import android.graphics.drawable.Drawable;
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
import com.fenlaria.sport.persistence.bean.v3.FamilyListVo;
import com.fenlaria.sport.persistence.request.FamilyListReq;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.http.entity.ResNewData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FamilyListFragment extends ModuleFragment {

    private static final String TAG = "FamilyListFragment";

    RecyclerView mRecycleView;
    /**
     * Shared by reference with mAdapter; getFamilyList clears and refills it with at most two
     * members.
     */
    List<FamilyListVo> mList = new ArrayList<>();
    LinearLayoutManager mLinearLayoutManager;
    MyRecycleViewAdapter mAdapter;
    View addUser;
    View listPlane;
    View noDevicePlane;
    View load_more;
    View addUser_right;

    @Override
    protected int getLayoutId() {
        return R.layout.iot_me_member_of_family;
    }

    @Override
    protected void initView(View mView) {
        // The fetch starts before initRecycleView. This works because its result comes through the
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

        addUser_right = mView.findViewById(R.id.addUser_right);

        load_more = mView.findViewById(R.id.load_more);
        // The card shows two members at most; this link opens the full family list page.
        load_more.setOnClickListener(view -> {
            MyRouteUtil.with(this)
                    .url(MyH5Pages.getFamilyList())
                    .go();
        });
        addUser = mView.findViewById(R.id.addUser);
        // Both add buttons route to the same health-file creation page.
        addUser_right.setOnClickListener(view -> addUser());
        addUser.setOnClickListener(view -> addUser());
    }

    private void addUser() {
        MyRouteUtil.with(getContext())
                .url(H5Pages.getHealthFileCreateUrl())
                .go();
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
        getFamilyList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on each resume so changes made in the routed pages appear when the user comes
        // back.
        getFamilyList();
    }

    /**
     * 家庭成员列表 刷新（最多显示两个）
     */
    private void getFamilyList() {
        FamilyListReq mFamilyListReq = new FamilyListReq();
        addDisposable(MyApiFactory.getV3ApiService().getFamilyList(mFamilyListReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RxSubscriber<ResNewData<List<FamilyListVo>>>() {
                    @Override
                    protected void onSuccess(ResNewData<List<FamilyListVo>> response) {
                        Log.d(TAG, "FamilyListVo onSuccess: response=" + response);
                        if (response.success()) {
                            List<FamilyListVo> data = response.getData();

                            // Unlike the device card, this toggles listPlane as a whole rather
                            // than the recycler alone.
                            if (data != null && data.size() > 0) {
                                noDevicePlane.setVisibility(View.GONE);
                                listPlane.setVisibility(View.VISIBLE);
                                addUser_right.setVisibility(View.VISIBLE);
                            } else {
                                // Empty or null data shows the empty panel and returns before
                                // mList is cleared; the old rows remain in mList, but listPlane is
                                // hidden.
                                noDevicePlane.setVisibility(View.VISIBLE);
                                addUser_right.setVisibility(View.GONE);
                                load_more.setVisibility(View.GONE);
                                listPlane.setVisibility(View.GONE);
                                return;
                            }

                            mList.clear();

                            // Caps the card at two members. With four members, mList gets indexes
                            // 0 and 1 and the more link shows; with two or fewer, all are copied
                            // and the link hides.
                            if (data.size() > 2) {
                                for (int i = 0; i < 2; i++) {
                                    mList.add(data.get(i));
                                }
                                load_more.setVisibility(View.VISIBLE);
                            } else {
                                load_more.setVisibility(View.GONE);
                                mList.addAll(data);
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onError(String code, String message) {
                        // Errors are only logged after the base handling, so the card keeps what
                        // it showed before.
                        super.onError(code, message);
                        Log.d(TAG, "111onError() called with: code = [" + code + "], message = [" + message + "]");
                    }
                }));
    }

    @Override
    public void onRefresh(Object... objects) {
        getFamilyList();
    }

    /**
     * Private and static with no fragment reference; it routes with each view's own context and is
     * the single click listener for every row.
     */
    private static class MyRecycleViewAdapter extends RecyclerView.Adapter<MyRecycleViewAdapter.MyHolder>
            implements View.OnClickListener {
        private List<FamilyListVo> mList;

        MyRecycleViewAdapter(List list) {
            mList = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());
            View root = mLayoutInflater.inflate(R.layout.iot_me_member_of_family_item, parent, false);
            return new MyHolder(root);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            FamilyListVo mFamilyListVo = mList.get(position);
            // 设置点击
            holder.usersPlane.setTag(mFamilyListVo);
            // The member is carried in the tag, so the shared onClick knows which row was tapped,
            // whatever position the recycled holder now shows.
            holder.usersPlane.setOnClickListener(this);

            // 头像
            Glide.with(holder.iv_device_image.getContext())
                    .load(mFamilyListVo.getAvatar())
                    .apply(new RequestOptions().error(R.drawable.iot_default_avatar).placeholder(R.drawable.iot_default_avatar))
                    .into(holder.iv_device_image);
            // 用户昵称(只显示前三位)
            String userName = mFamilyListVo.getUserName();
            // Names longer than three characters become the first three plus "...", so "abcdef"
            // shows "abc..."; a three-character, empty or null name is set unchanged.
            if (!TextUtils.isEmpty(userName) && userName.length() > 3) {
                userName = userName.substring(0, 3) + "...";
            }
            holder.tv_user_name.setText(userName);
            // 用户年龄
            holder.tv_age.setText(mFamilyListVo.getAge() + "岁");
            // 疾病标签
            List<FamilyListVo.Patients> patients = mFamilyListVo.getPatients();
            // Both tags are hidden first because holders are reused, and a row with no conditions
            // would otherwise keep tags from an earlier member. Only the first two conditions are
            // shown; any further ones are dropped.
            holder.tv_tag.setVisibility(View.GONE);
            holder.tv_tag2.setVisibility(View.GONE);
            if (patients != null && patients.size() > 0) {
                if (patients.size() >= 1) {
                    holder.tv_tag.setText(patients.get(0).getShortName());
                    holder.tv_tag.setVisibility(View.VISIBLE);
                }

                if (patients.size() >= 2) {
                    holder.tv_tag2.setText(patients.get(1).getShortName());
                    holder.tv_tag2.setVisibility(View.VISIBLE);
                }
            }
            // 与账号所属关系
            holder.relation.setText(getRelation(Integer.parseInt(mFamilyListVo.getRelation())));

            // 性别图标
            Drawable drawable = holder.tv_age.getResources().getDrawable(R.drawable.iot_boy_blue_icon);
            // Gender "1" swaps in the girl icon and "0" keeps the boy icon. Any other value clears
            // the icon and returns early, which skips only the icon steps because they come last.
            if (TextUtils.equals("1", mFamilyListVo.getGender())) {// 女
                drawable = holder.tv_age.getResources().getDrawable(R.drawable.iot_girl_blue_icon);
            } else if (TextUtils.equals("0", mFamilyListVo.getGender())) {// 男

            } else {// 其他
                holder.tv_age.setCompoundDrawables(null, null, null, null);
                return;
            }
            // setCompoundDrawables draws with the drawable's own bounds, so the icon needs
            // explicit bounds; here they are fixed at 35 by 35 pixels.
            drawable.setBounds(0, 0, 35, 35);// 设置边界
            holder.tv_age.setCompoundDrawables(drawable, null, null, null);
        }

        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            // Opens the tapped member's health file page, keyed by that member's userId.
            if (tag != null && tag instanceof FamilyListVo) {
                FamilyListVo familyListVo = (FamilyListVo) tag;
                // 打开健康档案
                MyRouteUtil.with(view.getContext())
                        .url(H5Pages.getHealthFile(familyListVo.getUserId()))
                        .go();
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            ImageView iv_device_image; // 头像

            TextView tv_user_name; // 昵称
            TextView tv_age;// 年龄
            TextView relation;// 关系

            TextView tv_tag; // 疾病标签
            TextView tv_tag2;// 疾病标签2
            View usersPlane;

            public MyHolder(View itemView) {
                super(itemView);

                iv_device_image = itemView.findViewById(R.id.iv_device_image);
                tv_user_name = itemView.findViewById(R.id.tv_user_name);
                tv_age = itemView.findViewById(R.id.tv_age);
                relation = itemView.findViewById(R.id.relation);
                tv_tag = itemView.findViewById(R.id.tv_tag);
                tv_tag2 = itemView.findViewById(R.id.tv_tag2);
                usersPlane = itemView.findViewById(R.id.usersPlane);
            }
        }

        /**
         * Maps a relation code to its label; for example, 3 gives "祖辈" and 9 falls through to the
         * default "其他". The caller parses the code with parseInt, so the raw relation must be a
         * numeric string.
         */
        private String getRelation(int relation) {
            String relationString = "其他";
            switch (relation) {
                case 0:
                    relationString = "配偶";
                    break;
                case 1:
                    relationString = "父母";
                    break;
                case 2:
                    relationString = "子女";
                    break;
                case 3:
                    relationString = "祖辈";
                    break;
                case 4:
                    relationString = "孙辈";
                    break;
                case 5:
                    relationString = "兄弟";
                    break;
                case 6:
                    relationString = "姐妹";
                    break;
            }
            return relationString;
        }
    }
}
