/*
 * Shows a horizontal, auto-scrolling banner whose pages are the child menus of a loaded menu, and
 * opens the matching menu when a page is tapped. initView builds the pager before it calls
 * query(). onMenuLoaded then fills the pager with response.getChildrenMenu(). onDestroyView stops
 * the auto-scroll loop before the base class tears the view down.
 */
package com.fenlaria.sport.view.fragment.watch;

import android.view.View;

import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.R;
import com.fenlaria.sport.utils.MenuLinkResolver;
import com.fenlaria.sport.view.adapter.BannerAdapter;
import com.fenlaria.sport.view.fragment.ModuleFragment;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;

public class BannerFragment extends ModuleFragment {

    private static final String TAG = "NewBannerFragment";

    private BannerViewPager<MenuBean, BannerAdapter.NetViewHolder> pager;

    @Override
    protected void initView(View inflate) {
        // The base setup runs first, before banner_view is looked up in the inflated layout.
        super.initView(inflate);
        pager = inflate.findViewById(R.id.banner_view);
        // Every setting in this chain must come before create(), which builds the pager. The pager
        // advances one page every 5000 ms, each scroll lasts 500 ms, and it is given the
        // fragment's lifecycle.
        pager.setAutoPlay(true)
                .setScrollDuration(500)
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorStyle(4)
                .setIndicatorSlideMode(3)
                .setIndicatorSliderGap(BannerUtils.dp2px(4))
                .setIndicatorHeight(BannerUtils.dp2px(2.5f))
                // 0 = horizontal
                .setOrientation(0)
                .setInterval(5000)
                .setRevealWidth(BannerUtils.dp2px(0))
                .setPageMargin(BannerUtils.dp2px(16))
                .setAdapter(new BannerAdapter.HomeAdapter())
                .setOnPageClickListener(i -> {
                    // i is a position in the pager's current data. The tapped bean's menu code is
                    // looked up through MenuManager, and MenuLinkResolver then opens the menu it
                    // returns.
                    MenuBean dataBean = pager.getData().get(i);
                    MenuLinkResolver.with(this).open(MenuManager.getInstance().getNewMenu(dataBean.getMenuCode()));
                }).create();

        // query() is called only after create(), so the pager is fully built when it runs.
        query();
    }

    @Override
    protected void onMenuLoaded(MenuBean response) {
        super.onMenuLoaded(response);

        // Replaces every banner page with the children of the loaded menu, one page per child.
        pager.refreshData(response.getChildrenMenu());

    }

    @Override
    public void onDestroyView() {
        // Auto-play is stopped before the base class destroys the view, so the loop does not
        // outlive it.
        pager.stopLoop();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain banner_view, which initView looks up and configures.
        return R.layout.layout_horizontal_banner;
    }
}
