/*
 * Serializable page of HotSpotItem results carrying a hasNext flag and a count, both set by
 * callers and independent of what the list actually holds.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 热点列表
 */
public class HotSpotItemList implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean hasNext;
    private int count;
    /**
     * Begins as an empty ArrayList; setList replaces the reference rather than copying the
     * elements.
     */
    private List<HotSpotItem> list = new ArrayList<HotSpotItem>();

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * Plain List.get, so an out-of-range index throws IndexOutOfBoundsException.
     */
    public HotSpotItem getItem(int i) {
        return list.get(i);
    }

    public List<HotSpotItem> getList() {
        return list;
    }

    public void setList(List<HotSpotItem> list) {
        this.list = list;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
