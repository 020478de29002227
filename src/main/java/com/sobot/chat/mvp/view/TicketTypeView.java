/*
 * View contract that receives a TicketTypeBean result, or the Throwable from a failure.
 */
package com.sobot.chat.mvp.view;

import com.sobot.chat.bean.TicketTypeBean;

public interface TicketTypeView {

    void successTickedType(TicketTypeBean ticketTypeBean);

    void error(Throwable e);

}
