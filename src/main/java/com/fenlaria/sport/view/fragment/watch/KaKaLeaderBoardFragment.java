/*
 * Renders a weekly leaderboard card with three rows in ll_member. initView gets the view model,
 * starts the leaderboard query and fills three placeholder rows. It then attaches
 * kakaLeaderboardInfoObserver, which replaces those rows with one row per record and pads with
 * prompt rows up to three. The card shows or hides itself in the parent fragment manager depending
 * on whether the menu bean has visible children. A refresh, whether from onRefresh or a web event,
 * re-runs the query.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.config.network.H5Pages;
import com.fenlaria.sport.persistence.bean.ThisWeekRankListVO;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.MyRouteUtil;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.fenlaria.sport.viewmodel.KaKaLeaderBoardViewModel;
import com.syrotro.sdk.bean.WebDataRefresh;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * @description 卡卡好劲排行
 */
public class KaKaLeaderBoardFragment extends ModuleFragment {

    private ConstraintLayout clSeeMore;
    private LinearLayout llMember;
    private KaKaLeaderBoardViewModel kaKaLeaderBoardViewModel;


    @Override
    protected void initView(View mView) {
        kaKaLeaderBoardViewModel = new ViewModelProvider(this).get(KaKaLeaderBoardViewModel.class);
        kaKaLeaderBoardViewModel.queryKakaLeaderboardInfo();
        llMember = mView.findViewById(R.id.ll_member);
        clSeeMore = mView.findViewById(R.id.cl_seeMore);
        // Placeholders are drawn before the observer is attached, so the card shows three rows
        // until the first result replaces them.
        initDefault();
        initKaka();
        query();
    }

    @Override
    protected void onMenuLoaded(MenuBean response) {
        onSortChanged(response);
    }

    @Override
    public void onSortChanged(MenuBean menuBean) {
        // commitAllowingStateLoss lets the show or hide go through even after the host has saved
        // its state; in that case the change can be lost on restore instead of throwing.
        if (menuBean.hasVisibleChildren()) {
            getParentFragmentManager()
                    .beginTransaction()
                    .show(this)
                    .commitAllowingStateLoss();
        } else {
            getParentFragmentManager()
                    .beginTransaction()
                    .hide(this)
                    .commitAllowingStateLoss();
        }
    }

    private void initKaka() {
        kaKaLeaderBoardViewModel.getData().observe(this, kakaLeaderboardInfoObserver);
        // The see-more area opens the leaderboard web page with the parameters from
        // H5Pages.initBar appended.
        clSeeMore.setOnClickListener(v -> MyRouteUtil.with(this)
                .url(H5Pages.kakaLeaderboard())
                .appendParameters(H5Pages.initBar())
                .go());
    }

    /**
     * Fills three neutral rows with a default head image and "--" as the nickname. The row index 0
     * to 2 picks the border colour and ranking badge, and the third row hides its divider so no
     * line follows the last row.
     */
    private void initDefault() {
        llMember.removeAllViews();
        for (int i = 0; i < 3; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.iot_kaka_leaderboard_item, llMember, false);
            CircleImageView iv_head = itemView.findViewById(R.id.iv_head);
            ImageView iv_ranking = itemView.findViewById(R.id.iv_ranking);
            TextView tv_nickname = itemView.findViewById(R.id.tv_nickname);
            TextView tv_count = itemView.findViewById(R.id.tv_count);
            switch (i) {
                case 0:
                    iv_head.setBorderColor(Color.parseColor("#FFD856"));
                    iv_ranking.setImageResource(R.mipmap.iot_top_1);
                    break;
                case 1:
                    iv_head.setBorderColor(Color.parseColor("#CBD0D3"));
                    iv_ranking.setImageResource(R.mipmap.iot_top_2);
                    break;
                case 2:
                    iv_head.setBorderColor(Color.parseColor("#FDCA8D"));
                    iv_ranking.setImageResource(R.mipmap.iot_top_3);
                    itemView.findViewById(R.id.v_divider).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            Glide.with(this)
                    .load(R.mipmap.iot_def_head)
                    .into(iv_head);
            tv_nickname.setText("--");
            tv_count.setText("");
            llMember.addView(itemView);
        }
    }

    /**
     * Expects a non-null value with a non-null record list. Every current row is removed first, so
     * placeholders or an earlier result are replaced rather than added to.
     */
    private Observer<ThisWeekRankListVO> kakaLeaderboardInfoObserver = data -> {
        llMember.removeAllViews();
        List<ThisWeekRankListVO.Records> records = data.getRecords();
        for (int i = 0; i < records.size(); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.iot_kaka_leaderboard_item, llMember, false);
            CircleImageView iv_head = itemView.findViewById(R.id.iv_head);
            ImageView iv_ranking = itemView.findViewById(R.id.iv_ranking);
            TextView tv_nickname = itemView.findViewById(R.id.tv_nickname);
            TextView tv_count = itemView.findViewById(R.id.tv_count);
            // A null record is skipped without adding its row, but its index is still consumed, so
            // later records keep the badge of their list position.
            ThisWeekRankListVO.Records record = records.get(i);
            if (record == null) {
                continue;
            }
            Glide.with(this)
                        .load(record.getAvatar())
                        .apply(new RequestOptions().error(R.drawable.iot_default_avatar))
                        .into(iv_head);
            tv_nickname.setText(record.getNickName());
            tv_count.setText(record.getSport());
            // Only indexes 0 to 2 get a border colour and badge, and index 2 also hides its
            // divider; records beyond the third are still added, undecorated.
            switch (i) {
                case 0:
                    iv_head.setBorderColor(Color.parseColor("#FFD856"));
                    iv_ranking.setImageResource(R.mipmap.iot_top_1);
                    break;
                case 1:
                    iv_head.setBorderColor(Color.parseColor("#CBD0D3"));
                    iv_ranking.setImageResource(R.mipmap.iot_top_2);
                    break;
                case 2:
                    iv_head.setBorderColor(Color.parseColor("#FDCA8D"));
                    iv_ranking.setImageResource(R.mipmap.iot_top_3);
                    itemView.findViewById(R.id.v_divider).setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // record is captured per row, so each row opens the individual page for its own user
            // id.
            itemView.setOnClickListener(v -> MyRouteUtil
                    .with(this)
                    .url(H5Pages.kakaIndividualLeaderboard(record.getUserId()))
                    .go());
            llMember.addView(itemView);

        }

        // Pads up to three rows. With one record the loop runs twice; with three or more it runs
        // zero times, because 3 - size is zero or negative.
        for (int i = 0; i < (3 - records.size()); i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.iot_kaka_leaderboard_item, llMember, false);
            CircleImageView iv_head = itemView.findViewById(R.id.iv_head);
            TextView tv_nickname = itemView.findViewById(R.id.tv_nickname);
            TextView tv_count = itemView.findViewById(R.id.tv_count);
            Glide.with(this).load(R.drawable.iot_head_normal).into(iv_head);
            // Border width 0 drops the ring that ranked rows show.
            iv_head.setBorderWidth(0);
            tv_nickname.setText("关注更多");
            tv_count.setText("");
            itemView.setOnClickListener(v -> MyRouteUtil.with(this)
                    .url(H5Pages.kakaRecommendAttention())
                    .go());
            llMember.addView(itemView);
            // The divider is hidden only on the row that brings the count to three. For example,
            // with one record the second pad row is the third child, so its divider goes.
            if (llMember.getChildCount() == 3) {
                itemView.findViewById(R.id.v_divider).setVisibility(View.GONE);
            }
        }

    };


    @Override
    protected int getLayoutId() {
        return R.layout.iot_kaka_leaderboard;
    }


    @Override
    public void onRefresh(Object... args) {
        kaKaLeaderBoardViewModel.queryKakaLeaderboardInfo();
    }

    @Override
    protected List<String> getEvents() {
        // Event names for web refresh messages; onWebEvent ignores the message content and
        // re-queries through onRefresh.
        return Arrays.asList("kaka_rank");
    }

    @Override
    protected void onWebEvent(WebDataRefresh msg) {
        onRefresh();
    }
}
