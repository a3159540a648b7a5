/*
 * Shows a weather forecast as a RecyclerView row of equally wide cells, one per SevenDayBean. The
 * constructor divides the given total width by the item count. onCreateViewHolder fixes each cell
 * to that width, and onBindViewHolder writes the day label, date, day and night icons and texts,
 * and the night wind into the cell.
 */
package com.cn.pellezo.sports.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.SevenDayBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SevenDayAdapter extends RecyclerView.Adapter {
    private List<SevenDayBean> sevenDayBeans;
    private Context context;
    private int width = 0;
    /**
     * Weekday labels from Monday to Sunday, indexed by the bean's week value minus one.
     */
    String[] week = new String[]{
            "周一", "周二", "周三", "周四", "周五", "周六", "周日"
    };

    public SevenDayAdapter(List<SevenDayBean> sevenDayBeans, Context context, int width) {
        this.sevenDayBeans = sevenDayBeans;
        this.context = context;
        // Integer division gives the cell width. For example, 1080 over 7 items is 154 with the
        // remainder dropped. An empty list throws ArithmeticException here, and the width stays
        // fixed even if the list later changes size.
        this.width = width / sevenDayBeans.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so the XML root's layout params are not applied.
        // The params set below give every cell the same width.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sevenday, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SevenDayBean sevenDayBean = sevenDayBeans.get(position);
        // The first two cells get fixed labels for today and tomorrow. Later cells look up week in
        // the table, so "3" shows the third label. week must parse to a number from 1 to 7, or
        // parsing or indexing throws.
        if (position == 0) {
            viewHolder.time.setText("今天");
        } else if (position == 1) {
            viewHolder.time.setText("明天");
        } else
            viewHolder.time.setText(week[Integer.parseInt(sevenDayBean.getWeek()) - 1]);

        viewHolder.date.setText(sevenDayBean.getDate());
        // Each image field holds comma-separated parts, and the second part is loaded as the icon,
        // so "a,b" loads b. A value without a comma throws.
        showImg(viewHolder.dayIcon, sevenDayBean.getDayweatherImg().split(",")[1]);
        showImg(viewHolder.nightIcon, sevenDayBean.getNightweatherImg().split(",")[1]);
        viewHolder.day.setText(sevenDayBean.getDayweather());
        viewHolder.night.setText(sevenDayBean.getNightweather());
        // The wind cell joins the night wind direction and power with fixed text and a line break,
        // so they appear on two lines.
        viewHolder.windPower.setText(sevenDayBean.getNightwind() + "风\n风力" + sevenDayBean.getNightpower());
    }

    @Override
    public int getItemCount() {
        return sevenDayBeans.size();
    }

    private void showImg(ImageView imageView, String url) {
        Picasso.with(context).load(url).fit().centerCrop().into(imageView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sevenday_item_time)
        TextView time;
        @BindView(R.id.sevenday_item_data)
        TextView date;
        @BindView(R.id.sevenday_item_dayicon)
        ImageView dayIcon;
        @BindView(R.id.sevenday_item_day)
        TextView day;
        @BindView(R.id.sevenday_item_nighticon)
        ImageView nightIcon;
        @BindView(R.id.sevenday_item_night)
        TextView night;
        @BindView(R.id.sevenday_item_windpower)
        TextView windPower;
        @BindView(R.id.sevenday_item_air)
        TextView air;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
