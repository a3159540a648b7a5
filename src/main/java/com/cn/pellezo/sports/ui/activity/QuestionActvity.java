/*
 * Sends user feedback. Submit reads the content and qq fields, sends a logged-out user to log in
 * first, and otherwise calls HttpModel.record with request 10001. The reply comes back through
 * doResult, which closes the screen on status "0" and otherwise shows the server's message.
 */
package com.cn.pellezo.sports.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;

import org.json.JSONObject;

public class QuestionActvity extends BaseActivity implements RequestCallbackListener {
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.question_content)
    TextView content;
    @BindView(R.id.question_qq)
    TextView qq;

    HttpModel httpModel = new HttpModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        hideStatueBar(0);
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("问题反馈");
    }

    @OnClick(R.id.question_submit)
    public void onClick(View v) {
        String text = content.getText().toString();
        if (text.equals("")) {
            showToast("请输入反馈内容");
        } else if (Constants.user == null) {
            startActivity(new Intent(this, LoadingActivity.class));
        } else {
            // The qq field may be empty; it is passed on as it is.
            httpModel.record(text, qq.getText().toString(), 10001);
        }
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equals("0")) {
                showToast("提交成功");
                finish();
            } else {
                // "msg" is preferred; "result" is shown only when "msg" is missing or null.
                if (jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("result"));
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
    }

    @Override
    public void onErr(String err) {
        // This screen shows no progress dialog, so on error there is only a toast.
        showToast("网络不给力啊");
    }
}
