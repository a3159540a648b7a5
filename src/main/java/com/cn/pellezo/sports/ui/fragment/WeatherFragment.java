/*
 * Shows current weather and a three-day forecast for a city chosen either with a province/city
 * picker or from a Baidu location fix. Both paths set the city label and call model.weather with
 * the city name, after removing the character 市. The response comes back through doResult, which
 * fills the views and keeps the parsed daily list in sevenDayBeans. Tapping the seven-day panel
 * hands that list to SevenDayActivity, and the tap does nothing until a successful response has
 * set the list. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView,
 * which also stops the location client.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.City;
import com.cn.pellezo.sports.bean.SevenDayBean;
import com.cn.pellezo.sports.ui.activity.SevenDayActivity;
import com.cn.pellezo.sports.ui.base.BaseFragment;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.cn.pellezo.sports.widget.CustomCityPicker;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherFragment extends BaseFragment implements RequestCallbackListener {
    @BindView(R.id.weather_allback)
    ImageView allback;
    @BindView(R.id.weather_addcity)
    RelativeLayout addcity;
    @BindView(R.id.weather_city)
    TextView city;
    @BindView(R.id.weather_icon)
    ImageView icon;
    @BindView(R.id.weather_temperature)
    TextView temperature;
    @BindView(R.id.weather_temperaturetext)
    TextView temperaturetext;
    @BindView(R.id.weather_atmosphere)
    TextView atmosphere;
    @BindView(R.id.weather_atmospheretext)
    TextView atmospheretext;
    @BindView(R.id.weather_taday)
    TextView taday;
    @BindView(R.id.weather_tadaytemperature)
    TextView tadaytemperature;
    @BindView(R.id.weather_tomorrow)
    TextView tomorrow;
    @BindView(R.id.weather_tomorrowtemperature)
    TextView tomorrowtemperature;
    @BindView(R.id.weather_aftertomorrow)
    TextView aftertomorrow;
    @BindView(R.id.weather_aftertomorrowtemperature)
    TextView aftertomorrowtemperature;
    @BindView(R.id.weather_sevenday)
    RelativeLayout sevenday;
    @BindView(R.id.weather_addcity_image)
    ImageView addcityimage;
    @BindView(R.id.weather_tadayimg)
    ImageView tadayimg;
    @BindView(R.id.weather_tomorrowimg)
    ImageView tomorrowimg;
    @BindView(R.id.weather_afterimg)
    ImageView afterimg;

    Unbinder unbinder;
    /**
     * Both lists feed the picker; citys starts as the first province's cities, to match
     * setSelected(0) in init.
     */
    private List<String> provinces = Arrays.asList(City.PROVINCE);
    private List<String> citys = Arrays.asList(City.CITY[0]);
    CustomCityPicker cityPicker;
    /**
     * Built with this fragment as listener, so every response arrives in doResult or onErr and
     * writes to the views bound here.
     */
    HttpModel model = new HttpModel(this);
    public LocationClient mLocationClient = null;
    /**
     * Stays null until the first successful response, and onClick relies on that to ignore the
     * seven-day tap.
     */
    List<SevenDayBean> sevenDayBeans;
    View contentView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is kept in contentView because init looks views up through it.
        contentView = inflater.inflate(R.layout.fragment_weather, null);
        // Binding must come before init, because the picker and location callbacks write to the
        // bound fields.
        unbinder = ButterKnife.bind(this, contentView);
        init();
        return contentView;
    }

    private void init() {
        getStatusBarHeight(contentView.findViewById(R.id.weather_addcity), getContext());
        getStatusBarHeight(contentView.findViewById(R.id.weather_city), getContext());
        // The provinces list and City.CITY rows must be index-aligned: onSelect swaps the city
        // column to City.CITY[position], so picking province 3 loads City.CITY[3].
        cityPicker = new CustomCityPicker(getContext(), provinces, citys, new CustomCityPicker.ResultHandler() {
            @Override
            public void handle(String city, int position) {
                WeatherFragment.this.city.setText(city);
                // replace removes every 市 in the name, not only a trailing one; the trimmed name
                // is what the request sends.
                model.weather(city.replace("市", ""), 10001);
            }

            @Override
            public void onSelect(int position) {
                cityPicker.setCity(Arrays.asList(City.CITY[position]));
            }
        });
        // Both wheels start at index 0, which is consistent with citys being City.CITY[0].
        cityPicker.setSelected(0);
        cityPicker.setCitySelected(0);
        cityPicker.setTitle("选择城市");
        LocationClientOption option = new LocationClientOption();
        // Address data is requested because the listener reads getCity from the result.
        option.setIsNeedAddress(true);
        mLocationClient = new LocationClient(getContext());
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Ends the spin started by the refresh tap and restores the static icon, whether
                // or not a city came back.
                addcityimage.clearAnimation();
                addcityimage.setBackgroundResource(R.drawable.address);
                // A fix without a city leaves the current label and weather unchanged.
                if (null != bdLocation && null != bdLocation.getCity()) {
                    city.setText(bdLocation.getCity());
                    model.weather(bdLocation.getCity().replace("市", ""), 10001);
                }
                // Stopped after one result; the refresh tap starts the client again for the next
                // fix.
                mLocationClient.stop();
            }
        });
        // The first fix begins as soon as the view is created, without any tap.
        mLocationClient.start();
    }

    @OnClick({R.id.weather_city, R.id.weather_addcity_image, R.id.weather_sevenday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weather_city:
                cityPicker.show();
                break;
            case R.id.weather_addcity_image:
                // The icon keeps spinning with the suxin image until onReceiveLocation clears it.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.roate_anim);
                addcityimage.setBackgroundResource(R.drawable.suxin);
                addcityimage.startAnimation(animation);
                mLocationClient.start();
                break;
            case R.id.weather_sevenday:
                if (sevenDayBeans == null)
                    return;
                Intent intent = new Intent(getContext(), SevenDayActivity.class);
                Bundle bundle = new Bundle();
                // The cast holds because doResult always builds an ArrayList; the elements must
                // also be Serializable for the extra to be written.
                bundle.putSerializable("ARRAYLIST", (Serializable) sevenDayBeans);
                // The list sits under ARRAYLIST inside a Bundle stored under BUNDLE, and the
                // receiver has to read both keys.
                intent.putExtra("BUNDLE", bundle);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client stops with the views it writes to; a new view starts a new one.
        mLocationClient.stop();
        unbinder.unbind();
    }

    @Override
    public void doResult(String json, int flag) {
        dismiss();
        try {
            JSONObject object = new JSONObject(json);
            // Only status "0" counts as success; flag is never read, so every request shares this
            // one handler.
            if (object.getString("status").equals("0")) {
                JSONObject result = object.getJSONObject("result");
                // A fresh list replaces the previous city's days; if parsing stops partway, the
                // list holds only the days read so far.
                sevenDayBeans = new ArrayList<>();
                // base and all arrive as strings that hold JSON, hence getString followed by a
                // second parse.
                JSONObject base = new JSONObject(result.getString("base"));
                temperature.setText(base.getString("temperature") + "℃");
                temperaturetext.setText(base.getString("weather"));
                atmosphere.setText("空气湿度" + base.getString("humidity"));
                atmospheretext.setText(base.getString("winddirection") + "风," + "风力" + base.getString("windpower") + "级");
                taday.setText("今天·" + base.getString("weather"));
                tadaytemperature.setText(base.getString("temperature") + "℃");
                JSONArray all = new JSONArray(result.getString("all"));
                // weatherImg is comma-separated and item 2 feeds the main icon, so fewer than
                // three items throws into the catch.
                showImg(icon, base.getString("weatherImg").split(",")[2]);
                for (int i = 0; i < all.length(); i++) {
                    SevenDayBean bean = JSON.parseObject(all.getString(i), SevenDayBean.class);
                    // The date is split on '-', and parts 1 and 2 are joined with 月, so a value
                    // a-b-c becomes b月c; fewer than three parts throws.
                    bean.setDate(bean.getDate().split("-")[1] + "月" + bean.getDate().split("-")[2]);
                    sevenDayBeans.add(bean);
                    // Entry 0 only supplies today's image; today's text and temperature come from
                    // base above.
                    if (i == 0) {
                        showImg(tadayimg, bean.getDayweatherImg().split(",")[0]);
                    }
                    // Entries past index 2 go only into the list for the seven-day screen.
                    if (i == 1) {
                        tomorrow.setText("明天·" + bean.getDayweather());
                        tomorrowtemperature.setText(bean.getDaytemp() + "℃");
                        showImg(tomorrowimg, bean.getDayweatherImg().split(",")[0]);
                    } else if (i == 2) {
                        aftertomorrow.setText("后天·" + bean.getDayweather());
                        aftertomorrowtemperature.setText(bean.getDaytemp() + "℃");
                        showImg(afterimg, bean.getDayweatherImg().split(",")[0]);
                    }
                }
            } else {
                // The error text comes from msg when present, otherwise from result.
                if (object.isNull("msg")) {
                    showToast(object.getString("result"));
                } else
                    showToast(object.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Missing keys, bad JSON and short splits all end here with one generic toast, and any
            // views already updated keep their new values.
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String error) {
        dismiss();
        showToast("网络不给力啊");
    }

    private void showImg(ImageView view, String url) {
        // fit() sizes the image to the view's measured bounds and waits for layout if the view has
        // not been measured yet.
        Picasso.with(getContext()).load(url).fit().centerCrop().into(view);
    }
}
