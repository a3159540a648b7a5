// Stand-in for DBFlow, written for this project: a small replacement on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** SELECT ... FROM table WHERE conditions, run with the values as bind arguments. */
public class Where<T> {
    private final From<T> from;
    private final OperatorGroup conditions;

    Where(From<T> from, OperatorGroup conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    public List<T> queryList() {
        return load(Integer.MAX_VALUE);
    }

    /**
     * Only the first row is read, and the SQL never gets a limit, while DBFlow's Where.querySingle
     * adds LIMIT 1.
     */
    public T querySingle() {
        List<T> list = load(1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Any row (for a count query: a count above 0). */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() && (!from.select.count || cursor.getLong(0) > 0);
        } finally {
            cursor.close();
        }
    }

    private List<T> load(int max) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = query(adapter.getDatabaseDefinition().getWritableDatabase());
        try {
            while (list.size() < max && cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private FlowCursor query(DatabaseWrapper wrapper) {
        QueryBuilder sql = new QueryBuilder().append("SELECT ").append(from.select.count ? "COUNT(*)" : "*")
                .append(" FROM ").append(FlowManager.getModelAdapter(from.table).getTableName());
        if (conditions.size() > 0) {
            sql.append(" WHERE ");
            conditions.appendConditions(sql);
        }
        return wrapper.rawQuery(sql.getQuery(), sql.getArgs());
    }
}
