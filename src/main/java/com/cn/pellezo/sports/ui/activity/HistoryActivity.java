/*
 * Shows the signed-in user's saved workouts from the local database as a list under the title
 * "运动历史".
 */
package com.cn.pellezo.sports.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.MotionBean;
import com.cn.pellezo.sports.bean.MotionBean_Table;
import com.cn.pellezo.sports.ui.adapter.HistoryAdapter;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.cn.pellezo.sports.util.Constants;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.history_listview)
    ListView listView;
    HistoryAdapter adapter;

    /**
     * Field initialisers run when the activity object is built, before onCreate, so Constants.user
     * must already be set; the query runs once on the UI thread and the list is not reloaded while
     * the screen is open.
     */
    OperatorGroup op = OperatorGroup.clause(OperatorGroup.clause()
            .and(MotionBean_Table.userId.eq(Constants.user.getId())));
    List<MotionBean> motionBeans = SQLite.select()
            .from(MotionBean.class)
            .where(op)
            .queryList();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        hideStatueBar(0);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        // The adapter is given the list loaded above.
        adapter = new HistoryAdapter(motionBeans, this);
        listView.setAdapter(adapter);
        title.setText("运动历史");
    }
}
