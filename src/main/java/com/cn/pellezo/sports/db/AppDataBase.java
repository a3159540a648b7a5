/*
 * Holds the database name and schema version as shared constants.
 */
package com.cn.pellezo.sports.db;

public class AppDataBase {
    public static final String NAME = "MotionDataBase";//数据库名字

    public static final int VERSION = 1;
}
