/*
 * Shows the current user from the shared Constants.user and routes each tap, sending logged-out
 * users to the login screen. refresh() redraws the labels and the head picture from that field. It
 * runs when the view is created, on every resume and after a successful update. Changing the head
 * picture is a chain: pick an image, copy it to a file, upload it as request 10001, then save the
 * returned URL on the user as request 10002, whose reply replaces Constants.user. Sign-out clears
 * the field and posts a "signout" event on EventBus.
 */
package com.cn.pellezo.sports.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.imageselect.ImageSelectUtil;

import com.alibaba.fastjson.JSON;
import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.bean.UserBean;
import com.cn.pellezo.sports.ui.activity.AuthenticationActivity;
import com.cn.pellezo.sports.ui.activity.LikeActivity;
import com.cn.pellezo.sports.ui.activity.LoadingActivity;
import com.cn.pellezo.sports.ui.activity.SettingActivity;
import com.cn.pellezo.sports.ui.base.BaseFragment;
import com.cn.pellezo.sports.util.Constants;
import com.cn.pellezo.sports.util.http.HttpModel;
import com.cn.pellezo.sports.util.http.RequestCallbackListener;
import com.cn.pellezo.sports.widget.RoundImageView;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The 我的 tab: the user's name, head picture and verified state, login / sign-out, and the
 * entries to likes, authentication and settings.
 */
public class OtherFragment extends BaseFragment implements RequestCallbackListener {
    /**
     * Request code for the image picker; onActivityResult ignores any result that does not carry
     * it.
     */
    private static final int PICK_HEAD = 1;

    @BindView(R.id.other_head)
    RoundImageView head;
    @BindView(R.id.other_name)
    TextView name;
    @BindView(R.id.other_isauthentication)
    TextView isauthentication;
    TextView loading;

    View contentView;
    Unbinder unbinder;
    /**
     * Sends this fragment's requests; each reply comes back through doResult or onErr, tagged with
     * the request code passed in.
     */
    HttpModel httpModel = new HttpModel(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_other, null);
        unbinder = ButterKnife.bind(this, contentView);
        loading = contentView.findViewById(R.id.other_loading);
        getStatusBarHeight(contentView.findViewById(R.id.toplinear), getContext());
        // Runs here and again in onResume, so a login or profile change made on another screen
        // shows when the user comes back.
        refresh();
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which makes refresh() return early once the view
        // is gone.
        unbinder.unbind();
        loading = null;
    }

    private void refresh() {
        // Guards against calls with no view, such as a network reply that arrives after
        // onDestroyView.
        if (name == null) {
            return;
        }
        UserBean user = Constants.user;
        if (user == null) {
            name.setText("点击登录");
            isauthentication.setText("");
            loading.setText("登录");
            head.setImageResource(R.drawable.other_head);
            return;
        }
        // An empty or null user name falls back to the phone number.
        name.setText(TextUtils.isEmpty(user.getUserName()) ? user.getUserPhone() : user.getUserName());
        // Only the exact string "1" counts as verified; null or any other value shows 未认证.
        isauthentication.setText("1".equals(user.getIsVerified()) ? "已认证" : "未认证");
        loading.setText("退出登录");
        // With no URL the default picture is set explicitly, so a previous user's picture is not
        // left on screen.
        if (!TextUtils.isEmpty(user.getHeaderUrl())) {
            Picasso.with(getContext()).load(user.getHeaderUrl()).placeholder(R.drawable.other_head).into(head);
        } else {
            head.setImageResource(R.drawable.other_head);
        }
    }

    @OnClick({R.id.other_head, R.id.other_loading, R.id.other_mylike, R.id.other_setting, R.id.other_authentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.other_head:
                // Apart from settings, every entry sends a logged-out user to LoadingActivity
                // instead of acting.
                if (Constants.user == null) {
                    open(LoadingActivity.class);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_HEAD);
                }
                break;
            case R.id.other_loading:
                if (Constants.user == null) {
                    open(LoadingActivity.class);
                } else {
                    // Sign-out is local: the shared user is cleared, other EventBus subscribers
                    // get the string "signout", and the labels switch to the logged-out texts.
                    Constants.user = null;
                    EventBus.getDefault().post("signout");
                    refresh();
                }
                break;
            case R.id.other_mylike:
                open(Constants.user == null ? LoadingActivity.class : LikeActivity.class);
                break;
            case R.id.other_authentication:
                open(Constants.user == null ? LoadingActivity.class : AuthenticationActivity.class);
                break;
            case R.id.other_setting:
                open(SettingActivity.class);
                break;
        }
    }

    private void open(Class<?> activity) {
        startActivity(new Intent(getContext(), activity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips results for other requests, a cancelled pick, and a reply without a content URI.
        if (requestCode != PICK_HEAD || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked picture is copied to a plain file in the image folder, because the upload sends a
        // file path; the settings screen counts and clears that folder.
        File file = new File(new ImageSelectUtil(getContext()).getPath(), "head.jpg");
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies until read() returns -1 at the end of the stream; the try-with-resources
            // block closes both streams.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("读取图片失败");
            // Returning here means no dialog is shown and nothing is uploaded after a failed copy.
            return;
        }
        // The dialog stays up across both requests of the chain and is closed by doResult or
        // onErr.
        showDialog("上传中...");
        httpModel.imgFile(file.getPath(), 10001);
    }

    @Override
    public void doResult(String result, int requestCode) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A "status" of "0" marks success; any other value shows the server's "msg", or
            // "result" when "msg" is missing or JSON null.
            if (jsonObject.getString("status").equals("0")) {
                if (requestCode == 10001) {
                    // The upload's result is the picture's URL, which is then saved on the user.
                    httpModel.userInformation(Constants.user.getUserName(), jsonObject.getString("result"), 10002);
                    // Returning skips dismiss(), keeping the upload dialog open while request
                    // 10002 runs.
                    return;
                }
                if (requestCode == 10002) {
                    // The reply's "result" is the updated user as JSON and replaces the shared
                    // user, so refresh() shows the new picture.
                    Constants.user = JSON.parseObject(jsonObject.getString("result"), UserBean.class);
                    showToast("修改成功");
                    refresh();
                }
            } else {
                if (jsonObject.isNull("msg")) {
                    showToast(jsonObject.getString("result"));
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            // Bad JSON or a missing "status" or "result" key lands here; dismiss() below still
            // runs.
            e.printStackTrace();
            showToast("连接服务器失败了");
        }
        dismiss();
    }

    @Override
    public void onErr(String err) {
        // A transport failure in either step of the upload chain closes the dialog.
        dismiss();
        showToast("网络不给力啊");
    }
}
