/*
 * Binds the home header: optional weather text, a dashboard animated to the step count, and an
 * animated step counter. Both the dashboard and the step counter pass clicks to the subclass's
 * onItemClick with the same HomeHeaderItem, so subclasses decide what a tap does.
 */
package com.fenlaria.sport.view.adapter;

import android.view.View;

import com.fenlaria.sport.R;
import com.fenlaria.sport.persistence.bean.WeatherVO;
import com.fenlaria.sport.view.widget.RunningNumView;
import com.fenlaria.widgets.DashBoardView;
import com.pelririx.base.widget.recyclerview.adapter.ViewHolder;

import java.util.Locale;

public abstract class HomeHeaderBinder extends HomeItemViewBinder<HomeHeaderBinder.HomeHeaderItem> {

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, HomeHeaderItem item) {
        // Weather text is set only when weather is present; otherwise these views keep whatever
        // they last showed.
        if (item.weather != null) {
            viewHolder.setText(R.id.tv_temp, item.weather.currentDayInfo.temperature);
            // Locale.CHINA fixes the formatting locale; a min of 12 and a max of 20 show as "12/20
            // ℃".
            viewHolder.setText(R.id.tv_edge_of_temp, String.format(Locale.CHINA, "%s/%s ℃", item.weather.currentDayInfo.minTemperature, item.weather.currentDayInfo.maxTemperature));
            viewHolder.setText(R.id.tv_location, String.format(Locale.CHINA, "%s/%s", item.weather.currentDayInfo.getPlace(), item.weather.currentDayInfo.getWeather()));
        }

        DashBoardView dashBoard = viewHolder.getView(R.id.db_home);

        // 0.01f * steps * 100 equals steps as a float, e.g. the default 10 steps animates to 10.0.
        dashBoard.animateTo(0.01f * item.steps * 100);
        viewHolder.setOnClickListener(R.id.db_home, v -> {
            onItemClick(v, item);
        });

        RunningNumView tv_steps = viewHolder.getView(R.id.tv_home_steps);
        tv_steps.setTextAnimate(String.valueOf(item.steps));
        viewHolder.setOnClickListener(R.id.tv_home_steps, v -> {
            onItemClick(v, item);
        });

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.iot_layout_watch_header;
    }

    public static class HomeHeaderItem  {
        private WeatherVO weather;
        /**
         * Stays 10 when the no-argument constructor is used.
         */
        public int steps = 10;

        public HomeHeaderItem() {
        }

        public HomeHeaderItem(int steps) {
            this.steps = steps;
        }

        public WeatherVO getWeather() {
            return weather;
        }

        public void setWeather(WeatherVO weather) {
            this.weather = weather;
        }
    }
}
