/*
 * Stand-in for ProvinceBean of CityPicker (com.lljjcoder.bean). Not the maker's code: written from
 * the app's calls only (getName, toString). Filled by the stand-in CityPickerView.
 */
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
