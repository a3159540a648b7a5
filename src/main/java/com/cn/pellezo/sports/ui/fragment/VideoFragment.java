/*
 * Builds a tab bar of video types. It asks HttpModel for the type list once per view, then makes
 * one VideoBallFragment per type, each carrying its TypesBean as the "type" argument, and hands
 * titles and fragments to the sliding tab layout. Tab selection keeps searchTypes current. The
 * search button opens SearchActvity for that type once the types have loaded.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.TypesBean;
import com.cn.pellezo.sports.ui.activity.SearchActvity;
import com.cn.pellezo.sports.ui.base.BaseFragment;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoFragment extends BaseFragment implements RequestCallbackListener {
    View contentView;
    HttpModel httpModel = new HttpModel(this);
    @BindView(R.id.video_viewPager)
    ViewPager viewPager;
    @BindView(R.id.video_slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.linear)
    LinearLayout toplinear;
    /**
     * Tab titles, index-aligned with typesBeans and mFragmentsList.
     */
    private String[] types;
    private ArrayList<Fragment> mFragmentsList = new ArrayList<>();
    List<TypesBean> typesBeans;
    /**
     * Null until the first successful type list, so search taps before then do nothing.
     */
    TypesBean searchTypes;

    @Nullable
    @Override//加载布局
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_video, null);
        ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }

    private void init() {
        getStatusBarHeight(toplinear, getContext());
        // doResult does not check the request code, so it parses any successful reply as this type
        // list.
        httpModel.typeList(2, 10001);//获取所有类型
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab positions match indexes in typesBeans, because titles and pages were built
                // from it in the same order.
                searchTypes = typesBeans.get(position);
            }

            @Override
            public void onTabReselect(int position) {
                searchTypes = typesBeans.get(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this, contentView).unbind();//取消注解
    }

    @OnClick(R.id.video_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_search:
                if (searchTypes != null) {
                    Intent intent = new Intent(getContext(), SearchActvity.class);
                    // TypesBean is serializable (it is also put in a Bundle that way), so it can
                    // travel as an extra; the literal "2" goes along as "type".
                    intent.putExtra("types", searchTypes);
                    intent.putExtra("type", "2");
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        dismiss();
        try {
            JSONObject json = new JSONObject(result);
            if (json.getString("status").equals("0")) {
                typesBeans = new ArrayList<>();
                JSONArray jsonArray = json.getJSONArray("result");
                // Sized from the reply, so the titles and the page list always have equal counts.
                types = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    TypesBean typesBean = JSON.parseObject(jsonArray.getString(i), TypesBean.class);
                    typesBeans.add(typesBean);
                    types[i] = typesBean.getInformationTypeName();
                }

                // A view made again asks again, and its pages replace the earlier ones.
                mFragmentsList.clear();
                for (TypesBean typesBean : typesBeans) {
                    Fragment fragment = new VideoBallFragment();
                    Bundle bundle = new Bundle();
                    // VideoBallFragment.init reads this same "type" key.
                    bundle.putSerializable("type", typesBean);
                    fragment.setArguments(bundle);
                    mFragmentsList.add(fragment);
                }
                slidingTabLayout.setViewPager(viewPager, types, getActivity(), mFragmentsList);
                // An empty type list leaves searchTypes at whatever it held before.
                if (typesBeans.size() > 0) {
                    searchTypes = typesBeans.get(0);
                }
            } else {
                if (json.isNull("msg")) {
                    showToast(json.getString("result"));
                } else {
                    showToast(json.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String e) {
        dismiss();
        showToast("网络不给力啊");
    }
}
