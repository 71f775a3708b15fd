/*
 * Holds a set of place types: the list of TypeItem and a separate size, so size and list.size()
 * can differ, and callers must pick which one they mean.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * wlan 场所类型列表
 */
public class TypeItemList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Set from the response's "count", not derived from list.
     */
    private int size;
    /**
     * Starts as an empty list, so getList gives null only if setList was passed null.
     */
    private List<TypeItem> list = new ArrayList<TypeItem>();

    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }
    public List<TypeItem> getList() {
        return list;
    }
    public void setList(List<TypeItem> list) {
        this.list = list;
    }
}
