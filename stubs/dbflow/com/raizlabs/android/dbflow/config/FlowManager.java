// Stand-in for DBFlow, written for this project: a small replacement on android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {
    private static Context context;
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();

    public static synchronized void init(Context appContext, DatabaseDefinition... databases) {
        context = appContext.getApplicationContext();
        modelAdapters.clear();
        for (DatabaseDefinition database : databases) {
            for (ModelAdapter<?> adapter : database.getModelAdapters()) {
                modelAdapters.put(adapter.getModelClass(), adapter);
            }
        }
    }

    public static Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) modelAdapters.get(table);
        if (adapter == null) {
            // This stub throws IllegalStateException for an unregistered table, where DBFlow
            // throws its InvalidDBConfiguration.
            throw new IllegalStateException("No table registered for " + table + ": call FlowManager.init first");
        }
        return adapter;
    }
}
