/*
 * Shows the app version and the size of the image folder whose path comes from ImageSelectUtil.
 * The delete row opens a confirmation dialog; confirming deletes the cache and that folder, then
 * re-measures the folder. The question and about rows each start another screen.
 */
package com.cn.pellezo.sports.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.imageselect.ImageSelectUtil;

import com.cn.pellezo.sports.R;
import com.cn.pellezo.sports.ui.base.BaseActivity;
import com.cn.pellezo.sports.util.dialog.LogOutdialog;

import java.io.File;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.setting_size)
    TextView size;
    @BindView(R.id.setting_version)
    TextView version;
    /**
     * Created with the activity at field initialisation. Its getPath feeds both the size
     * measurement and the deletion, so the label describes the same folder that gets cleared.
     */
    ImageSelectUtil imageSelectUtil = new ImageSelectUtil(this);
    LogOutdialog logOutdialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        hideStatueBar(0);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getStatusBarHeight(findViewById(R.id.toplinear));
        title.setText("设置");
        version.setText("V " + getVersion());
        showSize();


        // Created once in init and reused by every delete click. The listener reads logOutdialog,
        // which is already assigned by the time a click can arrive.
        logOutdialog = new LogOutdialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageSelectUtil.deleteCacheDirFile();
                imageSelectUtil.deleteFolderFile(imageSelectUtil.getPath(),true);
                // Re-measuring after the deletes updates the size label before the dialog closes.
                showSize();
                logOutdialog.dismiss();
            }
        }, this);
        logOutdialog.setTitle("删除缓存");
    }

    private void showSize() {
        // The folder size comes back as a raw number, and getFormatSize turns it into the text
        // shown in the label.
        long fSize = imageSelectUtil.getFolderSize(new File(imageSelectUtil.getPath()));
        String formatFileSize = imageSelectUtil.getFormatSize(fSize);
        size.setText(formatFileSize);
    }

    @OnClick({R.id.setting_question, R.id.setting_about, R.id.setting_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_about:
                startActivity(new Intent(this, AbboutActivity.class));
                break;
            case R.id.setting_question:
                startActivity(new Intent(this, QuestionActvity.class));
                break;
            case R.id.setting_delete:
                logOutdialog.show();
                break;
        }
    }


    /**
     * Returns this package's versionName, or "1.0.0" when the package lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }
}
