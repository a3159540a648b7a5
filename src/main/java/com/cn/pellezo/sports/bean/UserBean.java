/*
 * Holds the logged-in user. LoadingActivity parses it from the login reply and stores it in
 * Constants.user, and other screens read a null there as "not logged in". It is Serializable, so
 * it can go into an Intent extra.
 */
package com.cn.pellezo.sports.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String id;
    private String userName;
    private String userPhone;
    private String headerUrl;
    /**
     * isVerified and isPush are strings, not booleans, so callers compare text values.
     */
    private String isVerified;
    private String isPush;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(String isVerified) {
        this.isVerified = isVerified;
    }

    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }
}
