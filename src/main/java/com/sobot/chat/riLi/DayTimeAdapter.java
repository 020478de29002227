/*
 * Shows one month's day cells in a grid. Each DayTimeEntity becomes a cell whose text, colour,
 * price label and enabled state come from its status code, its weekday and a cutoff date string.
 * Tapping an enabled cell writes that day into the shared static JQDingDanActivity.startDay, sets
 * every field of stopDay to -1, and posts an UpdataCalendar event on the default EventBus so
 * subscribers can redraw. MonthTimeAdapter builds one instance per month and passes in the month
 * number as yue, along with the price, selected date, allowed weekdays and cutoff.
 */
package com.sobot.chat.riLi;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sobot.chat.R;
import com.sobot.chat.activity.JQDingDanActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;

public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {

    /**
     * Cells for one month: leading day-0 placeholders for the weekdays before the 1st, then one
     * entry per day. The click handler stores a cell's index in this list as the dayPosition.
     */
    private ArrayList<DayTimeEntity> days;
    private Context context;
    /**
     * xyhprice is shown after a ¥ sign on selectable cells. yue is the month number as a string,
     * matched against the first part of rq. A cell is selectable only if xingqiWeek contains its
     * weekday text from JQDingDanActivity.getWeek. substring2 is a yyyy-MM-dd cutoff, and cells
     * dated before it are disabled.
     */
    private String xyhprice,rq,yue,xingqiWeek,substring2;

    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context,String xyhprice,String rq,String yue,String xingqiWeek,String substring2) {
        this.days = days;
        this.context = context;
        this.xyhprice = xyhprice;
        this.rq = rq;
        this.yue = yue;
        this.xingqiWeek = xingqiWeek;
        this.substring2 = substring2;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday,parent,false);
        DayTimeViewHolder holder = new DayTimeViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, final int position) {
        int days1;
        // cczh is the year of the chosen start day, so the highlight shows only in that year.
        Calendar calendar = Calendar.getInstance();
        String cczh = Integer.toString(JQDingDanActivity.startDay.getYear());
        final DayTimeEntity dayTimeEntity = days.get(position);
        // rq is read as "A-B" and must contain a '-', or split[1] throws. The cell is highlighted
        // when A is this month's number yue and B equals the cell's day.
        if(!TextUtils.isEmpty(rq)){
            String[] split = rq.split("-");
            String s =split[0];
            String s1 =split[1];
            days1 = dayTimeEntity.getDay();
            String c = Integer.toString(dayTimeEntity.getYear());
            String m = Integer.toString(days1);
            // Example: with rq "5-20" and yue "5", the day-20 cell in the start day's year gets
            // the start/stop background and white text.
            if(c.equals(cczh) && s.equals(yue) && m.equals(s1)){
                holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_startstop);
                holder.priceRq.setTextColor(Color.parseColor("#ffffff"));
                holder.select_txt_day.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        //获取当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        Calendar c5 = new GregorianCalendar();
        c5.setTime(date);
        try {
            int year = dayTimeEntity.getYear();
            int month = dayTimeEntity.getMonth();
            int day = dayTimeEntity.getDay();
            sdf.format(c5.getTime());
            // The cell's date is rebuilt from its fields. A day-0 placeholder still parses,
            // because the default lenient parser rolls it back into the previous month, and then
            // falls to the day-0 branch.
            Date d = sdf.parse(year + "-" + month + "-" + day);
            // If substring2 fails to parse, the catch below skips the rest, so this bind sets no
            // text or enabled state.
            Date d1 = sdf.parse(substring2);
            String week = JQDingDanActivity.getWeek(d);
            // Day 0 marks a leading placeholder: it gets no text and is only disabled.
            if(dayTimeEntity.getDay() != 0){
                // MonthTimeAdapter sets the codes 100, 102, 103 and 104. Each of them is drawn the
                // same way: the number is shown in grey #999999 and the cell is disabled.
                if(dayTimeEntity.getStatus() == 100){
                    holder.select_txt_day.setText(dayTimeEntity.getDay()+ "");
                    holder.select_ly_day.setEnabled(false);
                    holder.select_txt_day.setTextColor(Color.parseColor("#999999"));
                }else if(dayTimeEntity.getStatus() == 102) {
                    holder.select_txt_day.setText(dayTimeEntity.getDay()+ "");
                    holder.select_ly_day.setEnabled(false);
                    holder.select_txt_day.setTextColor(Color.parseColor("#999999"));
                }else if(dayTimeEntity.getStatus() == 103) {
                    holder.select_txt_day.setText(dayTimeEntity.getDay()+ "");
                    holder.select_ly_day.setEnabled(false);
                    holder.select_txt_day.setTextColor(Color.parseColor("#999999"));
                }else if(dayTimeEntity.getStatus() == 104) {
                    holder.select_txt_day.setText(dayTimeEntity.getDay()+ "");
                    holder.select_ly_day.setEnabled(false);
                    holder.select_txt_day.setTextColor(Color.parseColor("#999999"));
                }else {
                    if(!xingqiWeek.contains(week)){
                        holder.select_txt_day.setText(dayTimeEntity.getDay()+ "");
                        holder.select_ly_day.setEnabled(false);
                        holder.select_txt_day.setTextColor(Color.parseColor("#999999"));
                    }else if(d.getTime() < d1.getTime()){
                        holder.select_txt_day.setText(dayTimeEntity.getDay()+ "");
                        holder.select_ly_day.setEnabled(false);
                        holder.select_txt_day.setTextColor(Color.parseColor("#999999"));
                    }else{
                        // Only this branch fills the price label and enables the cell.
                        holder.priceRq.setText("¥"+xyhprice);
                        holder.select_txt_day.setText(dayTimeEntity.getDay()+ "");
                        holder.select_ly_day.setEnabled(true);
                    }
                }
            }else{
                holder.select_ly_day.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every cell gets the listener, but a disabled view does not perform clicks, so only cells
        // enabled above can change the selection.
        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches copy the tapped day into startDay and clear stopDay, so a tap
                // always starts a new selection.
                if (dayTimeEntity.getMonth() == JQDingDanActivity.startDay.getMonth()){//相同月份
                    if (dayTimeEntity.getDay() >= JQDingDanActivity.startDay.getDay() || dayTimeEntity.getDay() <= JQDingDanActivity.startDay.getDay()) {
                        JQDingDanActivity.startDay.setDay(dayTimeEntity.getDay());
                        JQDingDanActivity.startDay.setMonth(dayTimeEntity.getMonth());
                        JQDingDanActivity.startDay.setYear(dayTimeEntity.getYear());
                        JQDingDanActivity.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                        JQDingDanActivity.startDay.setDayPosition(position);
                        // stop置空
                        JQDingDanActivity.stopDay.setDay(-1);
                        JQDingDanActivity.stopDay.setMonth(-1);
                        JQDingDanActivity.stopDay.setYear(-1);
                        JQDingDanActivity.stopDay.setMonthPosition(-1);
                        JQDingDanActivity.stopDay.setDayPosition(-1);
                    }
                } else {
                    JQDingDanActivity.startDay.setDay(dayTimeEntity.getDay());
                    JQDingDanActivity.startDay.setMonth(dayTimeEntity.getMonth());
                    JQDingDanActivity.startDay.setYear(dayTimeEntity.getYear());
                    JQDingDanActivity.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                    JQDingDanActivity.startDay.setDayPosition(position);
                    // stop置空
                    JQDingDanActivity.stopDay.setDay(-1);
                    JQDingDanActivity.stopDay.setMonth(-1);
                    JQDingDanActivity.stopDay.setYear(-1);
                    JQDingDanActivity.stopDay.setMonthPosition(-1);
                    JQDingDanActivity.stopDay.setDayPosition(-1);
                }
                // The event is posted only after both shared objects are updated, so subscribers
                // that redraw read the new start day.
                EventBus.getDefault().post(new UpdataCalendar());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells instead of throwing.
        return days!=null ? days.size() : 0;
    }

}
