package com.sobot.chat.riLi;

//更新日历
public class UpdataCalendar {

}
