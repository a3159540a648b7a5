/*
 * Shows saved motion records in a ListView, one row per MotionBean with its distance, time and
 * save time, and opens the detail screen for a tapped row. getView reuses recycled rows through
 * the ViewHolder kept in each row's tag, so the three TextViews are looked up only when a row is
 * first inflated. The adapter holds the caller's list by reference rather than a copy of it.
 */
package com.cn.pellezo.sports.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.MotionBean;
import com.cn.pellezo.sports.ui.activity.MotionDetailActivity;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private List<MotionBean> motionBeans;
    private Context context;

    public HistoryAdapter(List<MotionBean> motionBeans, Context context) {
        this.motionBeans = motionBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return motionBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return motionBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and bound, and its
        // holder is stored in the tag for later calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_history_listview, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.distance.setText(motionBeans.get(position).getDistance());
        holder.time.setText(motionBeans.get(position).getTime());
        holder.histime.setText(motionBeans.get(position).getSaveTime());

        // The listener is set on every call, not only on inflation, so a recycled row opens the
        // record now at this position instead of the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MotionDetailActivity.class);
                // The detail screen receives the record's id under the key "id".
                intent.putExtra("id", motionBeans.get(position).getId());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.his_distance)
        TextView distance;
        @BindView(R.id.his_time)
        TextView time;
        @BindView(R.id.his_histime)
        TextView histime;

        /**
         * Binding fills distance, time and histime from the row view, and throws if any id is
         * missing.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
