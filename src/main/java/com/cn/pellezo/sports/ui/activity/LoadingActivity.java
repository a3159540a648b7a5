/*
 * Logs the user in with a phone number and an SMS code. The code button asks HttpModel for an SMS
 * with request 10001 and starts its countdown. Submit checks the inputs, shows a progress dialog
 * and calls register with request 10002. Both replies come back through doResult, which tells them
 * apart by request code. Only a successful 10002 reply stores the user in Constants.user, posts
 * "loading" on EventBus and closes the screen.
 */
package com.cn.pellezo.sports.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.UserBean;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.cn.pellezo.sports.widget.CountDownTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Login by phone and SMS code. The server's register call logs in an existing phone too.
 */
public class LoadingActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.loading_phone)
    EditText phone;
    @BindView(R.id.loading_code)
    EditText code;
    @BindView(R.id.loading_btn)
    CountDownTextView timeText;

    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        hideStatueBar(0);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("登录");

        // If checkLastCountTimestamp reports true, the button starts gray, the same color it gets
        // while counting. onFinish turns it back to the accent color.
        if (timeText.checkLastCountTimestamp()) {
            timeText.setTextColor(getResources().getColor(R.color.balckgray));
        }

        timeText.setNormalText("获取验证码")
                .setCountDownText("重新获取(", ")")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(true)
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        timeText.setTextColor(getResources().getColor(R.color.colorAccent));
                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The countdown and the gray color start before the request, so the button
                        // changes even when the phone field is empty. No input check is done here,
                        // unlike on submit.
                        timeText.startCountDown(59);
                        timeText.setTextColor(getResources().getColor(R.color.balckgray));
                        httpModel.getSMS(phone.getText().toString(), 10001);
                    }
                });
    }

    @OnClick(R.id.loading_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loading_submit:
                // The checks run in this order: empty phone, empty code, then a phone shorter than
                // 11. So "1380013" with an empty code gets the code prompt first, and any phone of
                // 11 or more characters passes.
                if (phone.getText().toString().equals("")) {
                    showToast("请输入手机号");
                } else if (code.getText().toString().equals("")) {
                    showToast("请输入验证码");
                } else if (phone.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                } else {
                    showDialog("登录中...");
                    httpModel.register(phone.getText().toString(), code.getText().toString(), 10002);
                }
                break;
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        dismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A status of "0" means success, and for the SMS request nothing more happens. On
            // failure the text in "msg" is shown, or the text in "result" when "msg" is absent or
            // null.
            if (jsonObject.getString("status").equals("0")) {
                if (requestCode == 10002) {
                    Constants.user = JSON.parseObject(jsonObject.getString("result"), UserBean.class);
                    EventBus.getDefault().post("loading");
                    showToast("登录成功");
                    finish();
                }
            } else {
                if (jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("result"));
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            // Any parse error, including a missing "status" key, ends here with a toast saying the
            // server could not be reached.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String err) {
        dismiss();
        showToast("网络不给力啊");
    }
}
