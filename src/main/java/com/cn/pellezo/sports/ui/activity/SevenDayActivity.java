/*
 * Shows a short temperature forecast. It reads a SevenDayBean list from the intent's "BUNDLE"
 * extra under key "ARRAYLIST" and parses each day and night temperature into fixed arrays for the
 * line chart. It then lists the same beans in a horizontal RecyclerView whose adapter also
 * receives the display width.
 */
package com.cn.pellezo.sports.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.SevenDayBean;
import com.cn.pellezo.sports.ui.adapter.SevenDayAdapter;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.cn.pellezo.sports.view.LineChartViewDouble;

import java.util.List;

public class SevenDayActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.sevenday_linechart)
    LineChartViewDouble lineChart;
    @BindView(R.id.sevenday_recycler)
    RecyclerView recyclerView;

    /**
     * Both arrays hold exactly four entries. A list longer than four throws an index error in
     * init, and a shorter one leaves the remaining entries at 0.
     */
    int[] tempDay = new int[4];
    int[] tempNight = new int[4];
    List<SevenDayBean> sevenDayBeans;
    SevenDayAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sevenday);
        hideStatueBar(0);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        // The bundle and the list must both be present, since the code calls methods on them
        // without null checks.
        sevenDayBeans = (List<SevenDayBean>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");

        for (int i = 0; i < sevenDayBeans.size(); i++) {
            // Temperatures must be integer strings: "23" becomes 23, while "23.5" or an empty
            // string throws NumberFormatException.
            tempDay[i] = Integer.parseInt(sevenDayBeans.get(i).getDaytemp());
            tempNight[i] = Integer.parseInt(sevenDayBeans.get(i).getNighttemp());
        }
        title.setText("4天趋势预报");

        lineChart.setTempDay(tempDay);
        lineChart.setTempNight(tempNight);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Passes the default display's width to the adapter.
        int width = wm.getDefaultDisplay().getWidth();
        adapter = new SevenDayAdapter(sevenDayBeans, this, width);
        recyclerView.setAdapter(adapter);

        addTest();
    }

    private void addTest() {
    }


}
