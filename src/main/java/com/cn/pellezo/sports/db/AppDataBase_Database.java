/*
 * Describes the AppDataBase database to DBFlow. The constructor registers the MotionBean table
 * adapter, and the name and version come from AppDataBase constants. App passes an instance of
 * this class to FlowManager.init.
 */
package com.cn.pellezo.sports.db;

import com.cn.pellezo.sports.bean.MotionBean_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The DBFlow definition of AppDataBase: its one table, MotionBean.
 */
public final class AppDataBase_Database extends DatabaseDefinition {
    public AppDataBase_Database() {
        addModelAdapter(new MotionBean_Table(this));
    }

    @Override
    public final String getDatabaseName() {
        return AppDataBase.NAME;
    }

    @Override
    public final int getDatabaseVersion() {
        return AppDataBase.VERSION;
    }
}
