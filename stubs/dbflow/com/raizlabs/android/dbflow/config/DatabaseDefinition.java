// Stand-in for DBFlow, written for this project: a small replacement on android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseDefinition {
    private final List<ModelAdapter<?>> modelAdapters = new ArrayList<>();
    private DatabaseWrapper database;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected void addModelAdapter(ModelAdapter<?> adapter) {
        modelAdapters.add(adapter);
    }

    public List<ModelAdapter<?>> getModelAdapters() {
        return modelAdapters;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            SQLiteOpenHelper helper = new SQLiteOpenHelper(FlowManager.getContext(),
                    getDatabaseName() + ".db", null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Each creation query runs on its own here, while DBFlow runs table creation
                    // inside a transaction and also creates views.
                    for (ModelAdapter<?> adapter : modelAdapters) {
                        db.execSQL(adapter.getCreationQuery());
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // No migrations: only tables that are new get created.
                    onCreate(db);
                }
            };
            database = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return database;
    }
}
