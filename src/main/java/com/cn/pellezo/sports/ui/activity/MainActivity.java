/*
 * Hosts four tab fragments under one RadioGroup. Checking a radio button turns its position among
 * the group's children into an index into fragments. showFragment then shows that fragment and
 * hides the others. onResume and onPause are forwarded on EventBus as the strings "onResume" and
 * "onPause" for subscribers.
 */
package com.cn.pellezo.sports.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.cn.pellezo.sports.ui.fragment.MotionFragment;
import com.cn.pellezo.sports.ui.fragment.OtherFragment;
import com.cn.pellezo.sports.ui.fragment.VideoFragment;
import com.cn.pellezo.sports.ui.fragment.WeatherFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面：运动、视频、天气、我的 四个标签
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_tabs)
    RadioGroup tabs;

    /**
     * This order must match the order of the radio buttons in main_tabs, because the index comes
     * from indexOfChild. A non-button child in the group would shift every index.
     */
    private Fragment[] fragments = new Fragment[]{
            new MotionFragment(), new VideoFragment(), new WeatherFragment(), new OtherFragment()
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        hideStatueBar(0);
        ButterKnife.bind(this);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showFragment(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Shows the first tab directly, without going through the listener.
        showFragment(0);
    }

    /**
     * 第一次显示时才添加，之后只切换显示
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // Each fragment is added only once, so its view and state survive tab switches;
                // later calls only toggle its visibility.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.main_content, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post("onPause");
    }
}
