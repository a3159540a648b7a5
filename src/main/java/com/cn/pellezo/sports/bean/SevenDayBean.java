/*
 * Carries one day of a forecast, with separate day and night values, all as strings. It is
 * Serializable, so it can be put into an Intent or Bundle extra. Every field has a plain getter
 * and setter with no checks or conversion.
 */
package com.cn.pellezo.sports.bean;

import java.io.Serializable;

public class SevenDayBean implements Serializable {
    private String date;
    private String week;
    private String dayweather;
    private String nightweather;
    /**
     * Temperatures are strings, so any arithmetic on them needs parsing first, and a value that is
     * never set stays null.
     */
    private String daytemp;
    private String nighttemp;
    /**
     * Only the night half has wind and power fields; the day half has none.
     */
    private String nightwind;
    private String nightpower;
    /**
     * The two image fields are plain strings like the rest and are not checked here.
     */
    private String dayweatherImg;
    private String nightweatherImg;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDayweather() {
        return dayweather;
    }

    public void setDayweather(String dayweather) {
        this.dayweather = dayweather;
    }

    public String getNightweather() {
        return nightweather;
    }

    public void setNightweather(String nightweather) {
        this.nightweather = nightweather;
    }

    public String getDaytemp() {
        return daytemp;
    }

    public void setDaytemp(String daytemp) {
        this.daytemp = daytemp;
    }

    public String getNighttemp() {
        return nighttemp;
    }

    public void setNighttemp(String nighttemp) {
        this.nighttemp = nighttemp;
    }

    public String getNightwind() {
        return nightwind;
    }

    public void setNightwind(String nightwind) {
        this.nightwind = nightwind;
    }

    public String getNightpower() {
        return nightpower;
    }

    public void setNightpower(String nightpower) {
        this.nightpower = nightpower;
    }

    public String getDayweatherImg() {
        return dayweatherImg;
    }

    public void setDayweatherImg(String dayweatherImg) {
        this.dayweatherImg = dayweatherImg;
    }

    public String getNightweatherImg() {
        return nightweatherImg;
    }

    public void setNightweatherImg(String nightweatherImg) {
        this.nightweatherImg = nightweatherImg;
    }
}
