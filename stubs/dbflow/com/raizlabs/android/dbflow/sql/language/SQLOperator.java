// Stand-in for DBFlow, written for this project: a small replacement on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

/** A condition of a WHERE clause. */
public interface SQLOperator {
    void appendConditionToQuery(QueryBuilder queryBuilder);
}
