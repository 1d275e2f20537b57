/*
 * One row of the region list, with an id, a display name and a parent id. CitySelectActivity
 * passes a tapped row's id to CityFinder to load the next level down.
 */
package com.lornevio.driver_app.bean;

/**
 * 省市区选择列表的一项(来自city.s3db的REGION表)
 */
public class MyRegion {

    private String id;
    private String name;
    private String parent_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
