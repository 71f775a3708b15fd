/*
 * Holds the name of one place type; TypeItemList keeps these, in order, in its list.
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;

/**
 * 
 * wlan 场所类型item
 */
public class TypeItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String typeName;

    public String getTypeName() {
        return typeName;
    }
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
