/*
 * Fills a list of goal rows from TargetDetailList entries. Each row shows a title chosen from the
 * entry's target type, its current and target values, and a progress bar. getView reuses recycled
 * row views through a tag-held ViewHolder. It picks one of three display paths: both values are
 * present, only the target is present, or neither is. Both values are parsed as integers, and
 * types 1, 3, 5 and 7 are shown divided by 1000.
 */
package com.fenlaria.sport.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlaria.sport.persistence.request.TargetDetailList;
import com.fenlaria.sport.sdk.R;

import java.text.DecimalFormat;
import java.util.List;

public class WatchTargetAdapter extends BaseAdapter {
    private static final String TAG = "WatchTargetAdapter";

    private Context context;

    private List<TargetDetailList> responseList;

    private Animation animation;
    /**
     * The pattern "0.00" always gives two decimals and at least one integer digit, so 2500/1000
     * formats as "2.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");


    /**
     * The list is kept by reference, so changes made to it elsewhere show up after the view is
     * next refreshed.
     */
    public WatchTargetAdapter(Context context, List<TargetDetailList> responseList) {
        this.context = context;
        this.responseList = responseList;
    }

    @Override
    public int getCount() {
        // A null list throws here, since no check is made.
        return responseList.size();
    }

    /**
     * Takes the zero-based index (target type minus one), so type 1 gives the first title; any
     * index outside 0 to 7 falls through to the "未知" title.
     */
    private String textTitleName(int i) {
        switch (i) {
            case 0:
                return "消耗卡路里";
            case 1:
                return "跑步时长";
            case 2:
                return "跑步距离";
            case 3:
                return "游泳时长";
            case 4:
                return "游泳卡路里";
            case 5:
                return "骑行时长";
            case 6:
                return "骑行卡路里";
            case 7:
                return "步数";
        }
        return "未知";
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView already carries its ViewHolder as a tag; only a new inflation
        // creates and attaches one.
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.iot_fragment_teraget_sport_health_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        int type = responseList.get(position).getTargetType();
        viewHolder.text_title.setText(textTitleName(type - 1));

        if (!TextUtils.isEmpty(responseList.get(position).getCurrentValue()) && !TextUtils.isEmpty(responseList.get(position).getTargetValue())) {

            // Integer.parseInt throws NumberFormatException for text such as "1.5", which stops
            // the whole row from rendering.
            float currentValue = Integer.parseInt(responseList.get(position).getCurrentValue());
            float targetValue = Integer.parseInt(responseList.get(position).getTargetValue());

            // Example: current 3000 and target 5000 give 60. A target of 0 makes the float
            // division Infinity or NaN; Math.max keeps it, and the int cast turns these into
            // Integer.MAX_VALUE and 0.
            int process = (int) Math.max((currentValue / targetValue) * 100, 0);

            Log.i(TAG, "getView123: " + process);
            switch (type) {
                case 1:
                case 5:
                case 7:
                    // Integer division after the cast truncates, so 2500 shows "2" and 999 shows
                    // "0".
                    viewHolder.currentStep.setText("" + (int) (currentValue / 1000));
                    viewHolder.goalStep.setText("" + ((int) targetValue / 1000));
                    break;
                case 3:
                    if (currentValue == 0) {
                        viewHolder.currentStep.setText("0");
                    } else {
                        // The replace only strips an exact ".00", so 3000 becomes "3" while 2500
                        // stays "2.50".
                        viewHolder.currentStep.setText("" + df.format(currentValue / 1000).replace(".00", ""));
                    }

                    if (targetValue == 0) {
                        viewHolder.goalStep.setText("0");
                    } else {
                        viewHolder.goalStep.setText("" + df.format(targetValue / 1000).replace(".00", ""));
                    }
                    break;
                default:
                    viewHolder.currentStep.setText(responseList.get(position).getCurrentValue());
                    viewHolder.goalStep.setText(responseList.get(position).getTargetValue());
            }

            viewHolder.progressBar.setProgress(process);
        } else {
            // The current value is missing here, so it shows "0" and the bar is left empty.
            if (!TextUtils.isEmpty(responseList.get(position).getTargetValue())) {
                viewHolder.currentStep.setText("0");
                float targetValue = Integer.parseInt(responseList.get(position).getTargetValue());
                switch (type) {
                    case 1:
                    case 5:
                    case 7:
                        viewHolder.goalStep.setText("" + ((int) targetValue / 1000));
                        break;
                    case 3:
                        if (targetValue == 0) {
                            viewHolder.goalStep.setText("0");
                        } else {
                            // This format uses the default locale and keeps both decimals, so a
                            // target of 3000 shows "3.00" here rather than "3".
                            viewHolder.goalStep.setText("" + String.format("%.2f", targetValue / 1000));
                        }
                        break;
                    default:
                        viewHolder.goalStep.setText(responseList.get(position).getTargetValue());
                        viewHolder.progressBar.setProgress(0);
                }

                viewHolder.progressBar.setProgress(0);
            } else {
                // Neither value is usable, so both labels get a dash placeholder.
                viewHolder.currentStep.setText("﹣﹣");
                viewHolder.goalStep.setText("﹣﹣");
                viewHolder.progressBar.setProgress(0);
            }
        }

        return convertView;
    }


    /**
     * Caches the four child views of a row so that findViewById runs once per inflated view.
     */
    static class ViewHolder {
        View rootView;
        TextView text_title, goalStep, currentStep;
        ProgressBar progressBar;

        ViewHolder(View itemView) {
            this.rootView = itemView;
            this.text_title = itemView.findViewById(R.id.text_title);
            this.goalStep = itemView.findViewById(R.id.bar_title_goal);
            this.currentStep = itemView.findViewById(R.id.bar_title);
            this.progressBar = itemView.findViewById(R.id.progress);

        }
    }
}
