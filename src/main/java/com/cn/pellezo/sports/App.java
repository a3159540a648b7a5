/*
 * Starts DBFlow with the AppDataBase definition when the process starts, so later MotionBean
 * queries find their database.
 */
package com.cn.pellezo.sports;

import android.app.Application;

import com.cn.pellezo.sports.db.AppDataBase_Database;
import com.raizlabs.android.dbflow.config.FlowManager;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this, new AppDataBase_Database());//打开数据库
    }
}
