/*
 * Holds one row of a hot spot list, its id, place name and distance; HotSpotSearchListAdapter
 * shows the name, and the distance with "公里" after it, so "1.5" reads "1.5公里".
 */
package com.cmcc.wificity.app.zwlan.bean;

import java.io.Serializable;

/**
 * 
 * 热点item
 */
public class HotSpotItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String spaceName;
    /**
     * Kept as the text sent by the server.
     */
    private String toDistance;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getSpaceName() {
        return spaceName;
    }
    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }
    public String getToDistance() {
        return toDistance;
    }
    public void setToDistance(String toDistance) {
        this.toDistance = toDistance;
    }
}
