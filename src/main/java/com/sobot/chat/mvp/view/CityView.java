/*
 * Callback that receives a whole List of CityEntity at once, not single entries.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.CityEntity;

import java.util.List;

public interface CityView {
    void successCityData(List<CityEntity> cityEntity);
}
