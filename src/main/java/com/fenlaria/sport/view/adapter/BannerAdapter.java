/*
 * Banner page adapter for MenuBean data. HomeAdapter supplies the page layout, creates a
 * NetViewHolder for each inflated page view and forwards each bind to it. NetViewHolder loads the
 * bean's icon into the page's ShapeableImageView with Glide. The outer class only groups the two
 * nested classes.
 */
package com.fenlaria.sport.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.sdk.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerAdapter {
    public static class HomeAdapter extends BaseBannerAdapter<MenuBean, NetViewHolder> {
        @Override
        protected void onBind(NetViewHolder holder, MenuBean data, int position, int pageSize) {
            holder.bindData(data,position,pageSize);
        }

        @Override
        public NetViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new NetViewHolder(itemView);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.iot_layout_banner_item;
        }
    }



    public static class NetViewHolder extends BaseViewHolder<MenuBean> {

        public NetViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MenuBean data, int position, int pageSize) {
            ShapeableImageView imageView = findView(R.id.banner_image);
            // Glide.with(view) ties the load to the lifecycle of whatever contains the view, and
            // into replaces any earlier request on the same view, so a reused page shows only its
            // latest icon.
            Glide.with(imageView).load(data.getIcon()).into(imageView);
        }
    }
}
