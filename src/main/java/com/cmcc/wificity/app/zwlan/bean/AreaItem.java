/*
 * Holds one WLAN area as two strings, its name and its type; AreaItemList gathers these and
 * AreaItemListAdapter shows one per row.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;

/**
 * 
 * wlan 区域item
 */
public class AreaItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String areaName;
    private String areaType;

    public String getAreaName() {
        return areaName;
    }
    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getAreaType() {
        return areaType;
    }
    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }
}
