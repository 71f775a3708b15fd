/*
 * Serializable wrapper for a list of ArticleItem categories with a separately stored size; the
 * size is never computed from the list.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 热门优惠信息列表
 */
public class ArticleItemList implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Initialized empty, so getDiscountItemList and getItem work before any setter is called.
     */
    private List<ArticleItem> discountItemList = new ArrayList<ArticleItem>();
    private int size;

    public List<ArticleItem> getDiscountItemList() {
        return discountItemList;
    }
    public void setDiscountItemList(List<ArticleItem> discountItemList) {
        this.discountItemList = discountItemList;
    }
    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Throws IndexOutOfBoundsException for indices outside the current list.
     */
    public ArticleItem getItem(int i) {
        return discountItemList.get(i);
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
