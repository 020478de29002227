/*
 * Holds the views of one day cell: the clickable container, the day number and the price label.
 * They are looked up once per inflated item so DayTimeAdapter can restyle them on each bind.
 */
package com.sobot.chat.riLi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;

public class DayTimeViewHolder extends RecyclerView.ViewHolder {

    public TextView select_txt_day,priceRq;
    public LinearLayout select_ly_day;

    public DayTimeViewHolder(View itemView) {
        super(itemView);
        priceRq = (TextView) itemView.findViewById(R.id.priceRq);
        select_ly_day = (LinearLayout) itemView.findViewById(R.id.select_ly_day);
        select_txt_day = (TextView) itemView.findViewById(R.id.select_txt_day);
    }
}
