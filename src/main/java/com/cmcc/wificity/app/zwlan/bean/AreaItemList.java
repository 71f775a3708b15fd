/*
 * Serializable container for a list of AreaItem records plus a size count that is set separately
 * and never derived from the list.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * wlan 区域信息列表
 */
public class AreaItemList implements Serializable {
    private static final long serialVersionUID = 1L;

    private int size;
    /**
     * Starts as an empty list, so the getters return non-null until setWlanAreaList is given null.
     */
    private List<AreaItem> wlanAreaList = new ArrayList<AreaItem>();

    public void setSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public List<AreaItem> getWlanAreaList() {
        return wlanAreaList;
    }

    public void setWlanAreaList(List<AreaItem> wlanAreaList) {
        this.wlanAreaList = wlanAreaList;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Delegates to List.get, so an index outside 0 to size minus one throws
     * IndexOutOfBoundsException.
     */
    public AreaItem getItem(int i) {
        return wlanAreaList.get(i);
    }

}
