// Stand-in for DBFlow, written for this project: a small replacement on android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Conditions joined by AND; inside another condition it is put in parentheses. */
public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator... conditions) {
        OperatorGroup group = new OperatorGroup();
        group.conditions.addAll(Arrays.asList(conditions));
        return group;
    }

    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public int size() {
        return conditions.size();
    }

    /**
     * Every join here is AND; DBFlow's OperatorGroup also has or() and setUseParenthesis, so its
     * groups can mix in OR and drop the parentheses added below.
     */
    void appendConditions(QueryBuilder queryBuilder) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                queryBuilder.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(queryBuilder);
        }
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append("(");
        appendConditions(queryBuilder);
        queryBuilder.append(")");
    }
}
