/*
 * Stand-in for OnCityItemClickListener of CityPicker (com.lljjcoder.Interface). Not the maker's
 * code: written from the app's calls only. The app subclasses it anonymously and overrides both.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** The chosen province and city; district is null when the city has no districts. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
