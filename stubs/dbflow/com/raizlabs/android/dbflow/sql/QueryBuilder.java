// Stand-in for DBFlow, written for this project: a small replacement on android.database.sqlite.
package com.raizlabs.android.dbflow.sql;

import java.util.ArrayList;
import java.util.List;

/** Builds an SQL string; values go in as "?" with their bind arguments kept alongside. */
public class QueryBuilder {
    private final StringBuilder query = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }

    public QueryBuilder append(Object text) {
        query.append(text);
        return this;
    }

    public QueryBuilder appendArgument(Object value) {
        query.append('?');
        args.add(String.valueOf(value));
        return this;
    }

    public String getQuery() {
        return query.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
