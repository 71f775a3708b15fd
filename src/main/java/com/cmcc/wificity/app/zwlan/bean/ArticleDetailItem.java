/*
 * Serializable bean holding one discount detail: an id, a business name, business content and a
 * time, all strings that stay null until their setters are called.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;

/**
 * 
 * 优惠信息详情item
 */
public class ArticleDetailItem implements Serializable {

    /**
     * Fixed explicitly, so Java serialization compares this constant instead of a UID computed
     * from the class structure.
     */
    private static final long serialVersionUID = 1L;
    private String pKid;
    private String businessName;
    private String businesContent;
    private String time;

    public String getpKid() {
        return pKid;
    }
    public void setpKid(String pKid) {
        this.pKid = pKid;
    }
    public String getBusinessName() {
        return businessName;
    }
    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }
    public String getBusinesContent() {
        return businesContent;
    }
    public void setBusinesContent(String businesContent) {
        this.businesContent = businesContent;
    }
    /**
     * Static accessor for the constant above; it needs no instance.
     */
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
