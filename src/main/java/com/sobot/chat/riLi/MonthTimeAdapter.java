/*
 * Shows one list item per month: a year-month title above a nested grid of days. Each bind works
 * out the month's first weekday and length with Calendar and builds a fresh DayTimeEntity list of
 * day-0 placeholders followed by one entry per day. Days are tagged with status codes based on
 * today's day, the end date strings and static fields of JQDingDanActivity. The list then goes to
 * a new DayTimeAdapter. The month at position 0 is checked against today, and later months are
 * checked against the end month.
 */
package com.sobot.chat.riLi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sobot.chat.R;
import com.sobot.chat.activity.JQDingDanActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {

    private ArrayList<MonthTimeEntity> datas;
    private Context context;
    /**
     * xEndTime and DNianYueRi are parsed as yyyy-MM-dd, and the first four characters of xEndTime
     * are read as a year. dang holds the year-month of the month being bound and is rewritten on
     * every bind.
     */
    private String xEndTime,DNianYueRi,dang,xyhprice,rq,xingqiWeek,substring2;
    /**
     * These parsed dates are fields rather than locals and are overwritten inside the day loop.
     */
    private Date dNianYueRi11,xEndTime1,xStartTime1,xStartTime,dangQ,dangQTime;

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context,String xEndTime,String DNianYueRi,String xyhprice,String rq,String xingqiWeek,String substring2) {
        this.datas = datas;
        this.context = context;
        this.xEndTime = xEndTime;
        this.DNianYueRi = DNianYueRi;
        this.xyhprice = xyhprice;
        this.rq = rq;
        this.xingqiWeek = xingqiWeek;
        this.substring2 = substring2;
    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_timeplan,parent,false);
        MonthTimeViewHolder holder = new MonthTimeViewHolder(itemView,context);
        return holder;
    }

    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, int position) {
        MonthTimeEntity monthTimeEntity = datas.get(position);
        //获取当前是几月;
        int month = monthTimeEntity.getMonth();
        String yue = Integer.toString(month);
        int year = monthTimeEntity.getYear();
        // dang has no zero padding, for example "year-3", and the yyyy-MM parser below still reads
        // it.
        dang = year + "-" + month;
        //展示日期
        holder.plan_time_txt_month.setText(monthTimeEntity.getYear() + "年" + monthTimeEntity.getMonth() + "月");

        //当前月的所有天
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the -1.
        calendar.set(Calendar.YEAR,monthTimeEntity.getYear());
        calendar.set(Calendar.MONTH,monthTimeEntity.getMonth() - 1);
        //获取当前月的第一天是周几
        calendar.set(Calendar.DAY_OF_MONTH,1);
        //先将第一行的数据即星期几的没有关联背景的实体类放入集合
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        ArrayList<DayTimeEntity> days = new ArrayList<>();
        int day = 1;
        for (int i = 0; i < week -1 ; i++) {
            days.add(new DayTimeEntity(0,monthTimeEntity.getMonth(),monthTimeEntity.getYear(),position));
        }

        //再将日期放入集合
        calendar.add(Calendar.MONTH,1);
        calendar.add(Calendar.DAY_OF_MONTH,-1);
        int days1 = calendar.get(Calendar.DAY_OF_MONTH);
        for (; day <= days1; day++) {
            String sRq = year + "-" + month + "-" + day;
            // Only the first month compares days with today: days before JQDingDanActivity.today
            // get 100.
            if(position == 0){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM");
                int day1 = Calendar.getInstance().get(Calendar.DATE);//获取日期
                try {
                    dNianYueRi11 = sdf.parse(DNianYueRi);
                    xEndTime1 = sdf.parse(xEndTime);
                    xStartTime1 = sdf.parse(JQDingDanActivity.xStartTime);
                    xStartTime = sdf.parse(substring2);
                    dangQTime = sdf.parse("2021-12-01");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String substring1 = xEndTime.substring(0, 4);
                Calendar c = Calendar.getInstance();
                int year1 = c.get(Calendar.YEAR);
                // When xEndTime's year is later than the current year, the remaining days get 102
                // only if xEndTime is before DNianYueRi. Otherwise they get no status code.
                if(Integer.parseInt(substring1) > year1){//跨年份
                    if(day < JQDingDanActivity.today){//当前天数
                        days.add(new DayTimeEntity(day,monthTimeEntity.getMonth(),monthTimeEntity.getYear(),position,100));
                    }else{
                        if(xEndTime1.getTime() < dNianYueRi11.getTime()) {
                            days.add(new DayTimeEntity(day,monthTimeEntity.getMonth(),monthTimeEntity.getYear(),position,102));
                        }else {
                            days.add(new DayTimeEntity(day,monthTimeEntity.getMonth(),monthTimeEntity.getYear(),position));
                        }
                    }
                }else{
                    if(day < JQDingDanActivity.today ){//当前天数
                        days.add(new DayTimeEntity(day,monthTimeEntity.getMonth(),monthTimeEntity.getYear(),position,100));
                    }else{
                        // In month month1, days after JQDingDanActivity.endDay get 102.
                        if(month == JQDingDanActivity.month1 && day > JQDingDanActivity.endDay){//当前月第n天之后需设置成不可点击
                            days.add(new DayTimeEntity(day,monthTimeEntity.getMonth(),monthTimeEntity.getYear(),position,102));
                        }else {
                            days.add(new DayTimeEntity(day,monthTimeEntity.getMonth(),monthTimeEntity.getYear(),position));
                        }
                    }
                }
            }else{
                // For later months, days after endDay in month month1 get 103.
                if(month == JQDingDanActivity.month1 && day > JQDingDanActivity.endDay){
                    days.add(new DayTimeEntity(day,monthTimeEntity.getMonth(),monthTimeEntity.getYear(),position, 103));
                }else{
                    SimpleDateFormat sdff = new SimpleDateFormat("yyyy-MM");
                    try {
                        // yyyy-MM reads only the year-month prefix of xEndTime, so the comparison
                        // below works at month level. For example, with an end month of 6, every
                        // day of month 7 gets 104.
                        xEndTime1 = sdff.parse(xEndTime);
                        dangQ = sdff.parse(dang);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (xEndTime1.getTime() < dangQ.getTime()) {
                        days.add(new DayTimeEntity(day, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position, 104));
                    } else {
                        days.add(new DayTimeEntity(day, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position));
                    }
                }
            }

        }

        //天的集合已经完成，设置给适配器
        DayTimeAdapter adapter = new DayTimeAdapter(days,context,xyhprice,rq,yue,xingqiWeek,substring2);
        holder.plan_time_recycler_content.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list yields no month rows.
        return datas!=null ? datas.size() : 0;
    }
}
