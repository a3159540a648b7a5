/*
 * Sets a fixed title and pads the top bar by the status bar height before showing the passed text.
 * The screen does no network or database work; all its text comes from the starting Intent.
 */
package com.cn.pellezo.sports.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.base.BaseActivity;

/**
 * Shows the article text passed as the String extra "content".
 */
public class NewsDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.news_content)
    TextView content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("资讯详情");
        // When the extra is absent, getStringExtra returns null and the TextView shows empty text.
        content.setText(getIntent().getStringExtra("content"));
    }
}
