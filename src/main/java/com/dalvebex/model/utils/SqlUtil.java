package com.dalvebex.model.utils;

/**
 * Builds "IN (...)" queries with one bind argument per value.
 */
public final class SqlUtil {

    private SqlUtil() {
    }

    /**
     * Appends "(?,?,...)" with n placeholders to the prefix, for example "WHERE uid IN " and 3
     * give "WHERE uid IN (?,?,?)".
     */
    public static String makeSelectInSql(String prefix, int n) {
        StringBuilder sql = new StringBuilder(prefix).append('(');
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                sql.append(',');
            }
            sql.append('?');
        }
        return sql.append(')').toString();
    }

    /**
     * The bind arguments for makeSelectInSql, in the same order as the values.
     */
    public static String[] makeSelectInArgs(long[] values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }
}
