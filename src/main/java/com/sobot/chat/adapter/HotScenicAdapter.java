/*
 * Shows one scenic-spot card with a live countdown. onBindViewHolder fills in the price, discount,
 * title and image, sets a tap to open the details screen, and parses the item's uptime text into
 * shared hour, minute and second fields. When under 168 hours remain, startRun schedules a
 * one-second Timer. Its task posts message 1 to timeHandler, which calls computeTime and writes
 * the fields into the countdown views. Those views are adapter fields set in the holder's
 * constructor, not in bind. When the time is zero (at bind or after counting down), or is 168
 * hours or more at bind, the presenter is asked to reload for refishCity.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.HotScenicBean;
import com.sobot.chat.mvp.presenter.HotScenicPresenter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HotScenicAdapter extends RecyclerView.Adapter<HotScenicAdapter.HotScenicViewHolder> {
    private Context context;
    private List<HotScenicBean> list;
    /**
     * Drives the countdown ticks and is replaced on each bind. The handler cancels it once every
     * unit reaches zero.
     */
    private Timer mTimer;
    /**
     * These countdown views are assigned by HotScenicViewHolder's constructor. They therefore
     * point at the views of the most recently created holder, whichever row is bound.
     */
    private TextView mSeconds_Tv;
    private TextView mMinutes_Tv;
    private TextView mHours_Tv;
    private TextView mDays_Tv;
    private TextView tianTv;
    private RelativeLayout touLayout;
    /**
     * mHour holds total hours left, while tian and shi split it into whole days and leftover
     * hours: mHour 50 gives tian 2 and shi 2.
     */
    private long tian;
    private long mHour;
    private long shi;
    private long mMin;
    private long mSecond;
    private HotScenicPresenter hotScenicPresenter;
    /**
     * Passed to getHotScenic on every reload request, together with two empty strings.
     */
    private String refishCity;

    public HotScenicAdapter(Context context,List<HotScenicBean> list,HotScenicPresenter hotScenicPresenter,String refishCity){
        this.context = context;
        this.list = list;
        this.hotScenicPresenter = hotScenicPresenter;
        this.refishCity = refishCity;
    }

    @Override
    public HotScenicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hot_scenic_adapter,parent,false);
        HotScenicViewHolder viewHolder = new HotScenicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HotScenicViewHolder holder, final int position) {
        // A new Timer is made on every bind, after the previous one is cancelled. The field keeps
        // only the latest one, and that is the one the handler cancels at zero.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Drops ticks the old timer already queued, so they cannot decrement the values parsed
        // below.
        timeHandler.removeMessages(1);
        mTimer = new Timer();
        String shouyeprice = list.get(position).getShouyeprice();
        String mprices = list.get(position).getMprices();
        // The prices are compared as text, so "10" and "10.0" count as different and show a
        // discount label.
        if (shouyeprice.equals(mprices)){

            holder.daZhe.setVisibility(View.GONE);
            holder.zhenShiJiaGe.setVisibility(View.GONE);
        }else{
            holder.daZhe.setVisibility(View.VISIBLE);
            holder.zhenShiJiaGe.setVisibility(View.VISIBLE);

            // The discount is the sale price over the original, times ten, rounded up to one
            // decimal: 70 over 90 gives 7.777…, shown as 7.8. Non-numeric text makes parseDouble
            // throw NumberFormatException.
            double format = Double.parseDouble(shouyeprice)/Double.parseDouble(mprices)*10;
            BigDecimal bigDecimal = new BigDecimal(format);
            String  zheKou = bigDecimal.setScale(1, RoundingMode.CEILING).toString();

            holder.daZhe.setText(zheKou+"折");
            holder.zhenShiJiaGe.setText("¥"+list.get(position).getMprices());
            holder.zhenShiJiaGe.getPaint().setFlags(holder.zhenShiJiaGe.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG ); //中划线
        }
        holder.title_name.setText(list.get(position).getTitle());
        holder.city_shopping.setText(list.get(position).getZhuti());
        holder.price_shopping.setText("¥"+list.get(position).getShouyeprice());
        Glide.with(context)
                .load(list.get(position).getLitpic())
                .error(R.drawable.shu)
                .into(holder.image_show);
        String shouyeprice1 = list.get(position).getShouyeprice();
        String yhprices = list.get(position).getYhprices();

        // uptime must hold at least three colon-separated numbers, and hours may exceed 23:
        // "50:10:05" gives mHour 50, mMin 10, mSecond 5. Fewer parts throw
        // ArrayIndexOutOfBoundsException.
        String uptime = list.get(position).getUptime();
        String[] split = uptime.split(":");
        String mHour1 = split[0];
        String mMin1 = split[1];
        String mSecond1 = split[2];
        mHour=  Long.parseLong(mHour1);
        mMin =  Long.parseLong(mMin1);
        mSecond = Long.parseLong(mSecond1);
        final int id = list.get(position).getId();
        // The click reads the list at this position when tapped, so later list changes alter the
        // extras. The id was captured at bind time.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JQdetailsActivity.class);
                intent.putExtra("shouyeprice",list.get(position).getShouyeprice());
                intent.putExtra("aid",""+id);
                intent.putExtra("tv_litpic",list.get(position).getLitpic());
                intent.putExtra("tv_title",list.get(position).getTitle());
                intent.putExtra("tv_mpcoorainate",list.get(position).getMpcoordinate());
                intent.putExtra("tv_mprices",""+list.get(position).getMprices());
                intent.putExtra("tv_venue",list.get(position).getVenue());
                intent.putExtra("tv_shouyeprice",list.get(position).getShouyeprice());
                context.startActivity(intent);
            }
        });
         tian = mHour / 24;
         shi = mHour % 24;
        // With no time left, the countdown is hidden and a reload is requested, and the timer is
        // not started.
        if (tian == 0 && shi == 0 &&mMin == 0 && mSecond == 0){
            touLayout.setVisibility(View.GONE);
            hotScenicPresenter.getHotScenic(refishCity,"","");
        }
        else if (mHour < 168){
            touLayout.setVisibility(View.VISIBLE);
            holder.type.setVisibility(View.GONE);
            startRun();
        }else{
            hotScenicPresenter.getHotScenic(refishCity,"","");
            touLayout.setVisibility(View.GONE);
            holder.type.setVisibility(View.VISIBLE);
            holder.type.setBackgroundResource(R.drawable.details_shape);
            holder.type.getBackground().setAlpha(150);
            holder.textType.setText(list.get(position).getJqtype());
        }
    }
    /**
     * Pads to two digits for the countdown: 5 becomes "05", while 12 stays "12".
     */
    private String getTv(long time){
        if(time>=10){
            return ""+time;
        }else{
            return "0"+time;
        }
    }
    /**
     * Schedules on the Timer made by the latest bind, so it must run after that bind. A delay of 0
     * fires the first tick at once.
     */
    private void startRun() {
         TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so it only posts a message. View
                // updates happen in timeHandler.
                Message msg = Message.obtain();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
        mTimer.schedule(mTimerTask, 0, 1000);
    }
    /**
     * The no-argument Handler uses the Looper of the thread that builds the adapter, which is
     * where handleMessage runs.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The values are decremented before display, so the first shown value is one
                // second below the parsed one: "0:00:05" shows 00:00:04 straight away.
                computeTime();
                tianTv.setText(getTv(tian));
                mHours_Tv.setText(getTv(shi));
                mMinutes_Tv.setText(getTv(mMin));
                mSeconds_Tv.setText(getTv(mSecond));
                if (tian == 0 && mSecond == 0 && shi == 0 && mMin == 0) {
                    hotScenicPresenter.getHotScenic(refishCity,"","");
                    touLayout.setVisibility(View.GONE);
                    mTimer.cancel();
                }
            }
        }
    };
    /**
     * Counts down one second, borrowing from minutes and then from hours, whose days and hours
     * shown follow: 2:00:00 becomes 1:59:59.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                // Days and hours are recomputed only when an hour is borrowed: mHour 24 with 0
                // minutes and 0 seconds becomes mHour 23, tian 0, shi 23, 59 minutes and 59
                // seconds.
                mHour = mHour-1;
                tian = mHour / 24;
                shi = mHour % 24;
                if (mHour<0) {
                    mHour = 23;
                    mHour = mHour-1;
                    if (tian<0){
                        tian = 0;
                        mHour = 0;
                        mMin = 0;
                        mSecond = 0;
                    }
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        // Exactly one row is reported, so only position 0 of the list is ever bound. An empty list
        // makes list.get(0) throw.
        return 1;
    }
    /**
     * Besides its own views, the constructor writes the countdown views into the outer adapter's
     * fields, which is why this is a non-static inner class.
     */
    public class HotScenicViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_show;
        private  TextView title_name;
        private TextView city_shopping;
        private TextView price_shopping;
        private LinearLayout itemLayout;
        private TextView zhenShiJiaGe;
        private TextView daZhe;
        private RelativeLayout type;
        private TextView textType;
        public HotScenicViewHolder(View itemView) {
            super(itemView);
            title_name = itemView.findViewById(R.id.shopping_text);
            city_shopping = itemView.findViewById(R.id.shopping_address);
            price_shopping = itemView.findViewById(R.id.shopping_price);
            image_show = itemView.findViewById(R.id.shopping_image);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            mHours_Tv = itemView.findViewById(R.id.hours_tv);
            tianTv = itemView.findViewById(R.id.tian);
            mMinutes_Tv = itemView.findViewById(R.id.minutes_tv);
            mSeconds_Tv = itemView.findViewById(R.id.seconds_tv);
            touLayout = itemView.findViewById(R.id.touLayout);
            zhenShiJiaGe = itemView.findViewById(R.id.zhenShiJiaGe);
            daZhe = itemView.findViewById(R.id.daZhe);
            type = itemView.findViewById(R.id.type);
            textType = itemView.findViewById(R.id.textType);
        }
    }
}
