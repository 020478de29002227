/*
 * Holds one month row: the title text and the inner RecyclerView. The inner view gets its grid
 * layout once, at construction, so MonthTimeAdapter only has to attach a new day adapter on each
 * bind.
 */
package com.sobot.chat.riLi;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.R;

public class MonthTimeViewHolder extends RecyclerView.ViewHolder {

    public TextView plan_time_txt_month;
    public RecyclerView plan_time_recycler_content;
    public Context context;

    public MonthTimeViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        plan_time_recycler_content = (RecyclerView) itemView.findViewById(R.id.plan_time_recycler_content);
        plan_time_txt_month = (TextView) itemView.findViewById(R.id.plan_time_txt_month);

        // Seven columns match the week. With the placeholders MonthTimeAdapter adds, each column
        // holds one weekday, starting with Sunday.
        GridLayoutManager layoutManager = new GridLayoutManager(context,7,LinearLayoutManager.VERTICAL,false);
        plan_time_recycler_content.setLayoutManager(layoutManager);
    }
}
