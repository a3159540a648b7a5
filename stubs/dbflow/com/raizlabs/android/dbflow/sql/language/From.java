// Stand-in for DBFlow, written for this project: a small replacement on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

public class From<T> {
    final Select select;
    final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, OperatorGroup.clause(conditions));
    }
}
