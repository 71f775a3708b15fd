/*
 * Carries one hot spot's detail as plain strings; HotSpotDetailParser fills it and
 * MobileWlanHotSpotDetailView prints each field after a label, taking a null spotName to mean no
 * record was found.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;

/**
 * 
 * 热点详情item
 */
public class HotSpotDetailItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Leave this null when the reply has no row: the detail view checks only spotName, not the
     * other fields, to choose between filling the screen and the no-record toast.
     */
    private String spotName;
    private String areaBelong;
    private String spotType;
    private String spotPosition;
    private String coverArea;
    /**
     * Coordinates stay text and are shown as received, so "29.5573" appears after "纬度：" with no
     * rounding or parsing.
     */
    private String latitude;
    private String longitude;

    public void setId(String id) {
        this.id = id;
    }
    public String getSpotName() {
        return spotName;
    }
    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }
    public String getAreaBelong() {
        return areaBelong;
    }
    public void setAreaBelong(String areaBelong) {
        this.areaBelong = areaBelong;
    }
    public String getSpotType() {
        return spotType;
    }
    public void setSpotType(String spotType) {
        this.spotType = spotType;
    }
    public String getSpotPosition() {
        return spotPosition;
    }
    public void setSpotPosition(String spotPosition) {
        this.spotPosition = spotPosition;
    }
    public String getCoverArea() {
        return coverArea;
    }
    public void setCoverArea(String coverArea) {
        this.coverArea = coverArea;
    }
    public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
