/*
 * Serializable bean for one discount category: a row number, the category name and id, and a time
 * string. ArticleItemListAdapter reads the name and the time for each row it shows.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;

/**
 * 
 * 优惠信息类别item
 */
public class ArticleItem implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int rowNun;
    private String cateGoryName;
    private String cateGoryId;
    private String time;

    public String getCateGoryId() {
        return cateGoryId;
    }
    public void setCateGoryId(String cateGoryId) {
        this.cateGoryId = cateGoryId;
    }
    public int getRowNun() {
        return rowNun;
    }
    public void setRowNun(int rowNun) {
        this.rowNun = rowNun;
    }
    public String getCateGoryName() {
        return cateGoryName;
    }
    public void setCateGoryName(String cateGoryName) {
        this.cateGoryName = cateGoryName;
    }
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

}
