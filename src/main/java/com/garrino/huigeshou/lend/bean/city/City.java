/*
 * Holds one city's name and the list of area names under it; Province keeps a list of these,
 * making a province, city and area tree.
 */
package com.garrino.huigeshou.lend.bean.city;

import java.util.List;

public class City {

    private String name;
    private List<String> area;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getArea() {
        return area;
    }

    public void setArea(List<String> area) {
        this.area = area;
    }
}
