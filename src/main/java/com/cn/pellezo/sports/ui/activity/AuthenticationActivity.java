/*
 * Lets a signed-in user pass phone verification: one button starts a 59-second countdown and
 * requests an SMS code, and the submit button checks the form and sends the user's details. Server
 * replies come back to doResult, keyed by request code 10001 for the SMS and 10002 for the
 * details. A successful 10002 reply replaces the shared user in Constants and closes the screen;
 * other replies with a non-zero status only show their message.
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

import org.json.JSONObject;

public class AuthenticationActivity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.authentication_phone)
    EditText phone;
    @BindView(R.id.authentication_code)
    EditText code;
    @BindView(R.id.authentication_btn)
    CountDownTextView timeText;

    /**
     * Sends replies to this activity's doResult or onErr.
     */
    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        hideStatueBar(0);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("实名认证");

        // 检测是否存在上次倒计时的时间戳
        if (timeText.checkLastCountTimestamp()) {
            // A countdown left over from an earlier visit is still running, so the button stays
            // grey until it ends.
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
                        // The button turns back to the accent colour once it can be pressed again.
                        timeText.setTextColor(getResources().getColor(R.color.colorAccent));

                    }
                })
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 读取验证码倒计时
                        timeText.startCountDown(59);
                        timeText.setTextColor(getResources().getColor(R.color.balckgray));
                        // Sends whatever is in the phone field; a successful reply to 10001 has no
                        // handling in doResult, so only failures give feedback.
                        httpModel.getSMS(phone.getText().toString(), 10001);
                    }
                });
    }


    @OnClick(R.id.authentication_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authentication_submit:
                // Checks run in order: empty phone, empty code, then a phone shorter than 11
                // characters, so "1234" with a code entered shows the wrong-number message.
                if (phone.getText().toString().equals("")) {
                    showToast("请输入手机号");
                } else if (code.getText().toString().equals("")) {
                    showToast("请输入验证码");
                } else if (phone.getText().toString().length() < 11) {
                    showToast("请输入正确的手机号");
                } else {
                    // userInformation sends the user's isVerified, so it is set for the call only: the
                    // user becomes verified when the server's reply replaces Constants.user.
                    String verified = Constants.user.getIsVerified();
                    Constants.user.setIsVerified("1");
                    httpModel.userInformation(Constants.user.getUserName(), Constants.user.getHeaderUrl(), 10002);
                    Constants.user.setIsVerified(verified);
                }
                break;
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Status "0" means success, and only request 10002 then acts.
            if (jsonObject.getString("status").equals("0")) {
                if (requestCode == 10002) {
                    // Replaces the shared user object with the one the server returns.
                    Constants.user = JSON.parseObject(jsonObject.getString("result"), UserBean.class);
                    showToast("认证成功");
                    finish();
                }
            } else {
                // The error text comes from msg, or from result when msg is absent or null.
                if (jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("result"));
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            // Malformed JSON or a missing status field lands here and is reported as a failed
            // connection.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String err) {
        // Any transport failure, for either request, shows the same message.
        showToast("网络不给力啊");
    }
}
