/*
 * Holds one information item: its type, title, text, images and viewing counters. Unlike the other
 * beans here it is neither Serializable nor Parcelable, so it cannot be placed in an Intent extra
 * as a whole object. Each field has a plain getter and setter.
 */
package com.cn.pellezo.sports.bean;

import java.util.List;

public class TypeByIdBean {
    private String id;
    private String type;
    private String title;
    /**
     * There is a single logoUrl and a separate list logoUrls. Neither is derived from the other,
     * so setting one leaves the other unchanged.
     */
    private String logoUrl;
    private List<String> logoUrls;
    private String content;
    private String description;
    private String createDate;
    /**
     * The two counters are ints, so an item that never sets them reads as 0 rather than null.
     */
    private int browsecount;
    private int isBrowse;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<String> getLogoUrls() {
        return logoUrls;
    }

    public void setLogoUrls(List<String> logoUrls) {
        this.logoUrls = logoUrls;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getBrowsecount() {
        return browsecount;
    }

    public void setBrowsecount(int browsecount) {
        this.browsecount = browsecount;
    }

    public int getIsBrowse() {
        return isBrowse;
    }

    public void setIsBrowse(int isBrowse) {
        this.isBrowse = isBrowse;
    }
}
