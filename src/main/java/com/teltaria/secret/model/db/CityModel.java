/*
 * Region row made of int ids, an int type and a name, with plain setters and getters for the
 * region id and name.
 */
package com.teltaria.secret.model.db;

/**
 * 省市区(本地 sextime.sqlite)
 */
public class CityModel {
    /**
     * All id fields are primitive ints, so an unset id reads as 0 rather than null.
     */
    private int region_id;
    private int agency_id;
    private int parent_id;
    private int region_type;
    private String region_name;

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public void setAgency_id(int agency_id) {
        this.agency_id = agency_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setRegion_type(int region_type) {
        this.region_type = region_type;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
