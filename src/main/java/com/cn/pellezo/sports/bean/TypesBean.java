/*
 * Pairs an id with informationTypeName. It is Serializable, so it can be passed as an Intent or
 * Bundle extra; its getters and setters do no checks.
 */
package com.cn.pellezo.sports.bean;

import java.io.Serializable;

public class TypesBean implements Serializable {
    private String id;
    private String informationTypeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInformationTypeName() {
        return informationTypeName;
    }

    public void setInformationTypeName(String informationTypeName) {
        this.informationTypeName = informationTypeName;
    }
}
