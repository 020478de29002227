/*
 * Single-method view contract that receives a list of SeeZoneBean items.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.SeeZoneBean;

import java.util.List;

public interface SeeZoneView {

    void successSeeZone(List<SeeZoneBean> seeZoneBeans);

}
