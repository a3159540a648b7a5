/*
 * Holds app-wide values read and written as plain statics: the server address, which is not final
 * so it can be changed at run time, a set of fixed string keys, and the current user, which
 * screens read, replace and clear directly.
 */
package com.cn.pellezo.sports.util;

import com.cn.pellezo.sports.bean.UserBean;

public class Constants {
    /**
     * The server's address; tests point it at their own server.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static final String SMS = "sms";
    public static final String REGISTER = "register";
    public static final String IMGFILE = "imgFile";
    public static final String USERINFORMATION = "userInformation";
    public static final String RECORD = "record";
    public static final String TYPELIST = "typeList";
    public static final String LISTBYTYPEID = "listByTypeId";
    public static final String WEATHER = "weather";
    public static final String LIKE = "like";
    public static final String NOLIKE = "noLike";
    public static final String BANNER = "banner";
    public static final String LIKELIST = "likeList";

    /**
     * 当前登录用户，未登录时为 null
     */
    public static UserBean user;
}
