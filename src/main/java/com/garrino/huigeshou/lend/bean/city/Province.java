/*
 * Holds a province's name and its cities, the top of a three-level tree whose City nodes in turn
 * list their areas as plain strings.
 */
package com.garrino.huigeshou.lend.bean.city;

import java.util.List;

public class Province {

    private String name;
    private List<City> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }
}
