/*
 * Binds a list of QueryJqDdBean order records to cards in a RecyclerView, filling each row with
 * the item's picture, ticket count, price, venue, order time, order id, title and state text. The
 * state string picks which action buttons a row shows and which screen they open: ZhiFuActivity,
 * JQdetailsActivity or TkXiangQingActivity, each started with the row's data as intent extras.
 * Cancel and delete are not handled here but passed to the host through ShowListener and
 * ShowListener1, which must be registered before those buttons are tapped. Several adapter fields
 * act as shared scratch space that each bind and some clicks overwrite.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.TkXiangQingActivity;
import com.sobot.chat.activity.TuiKuanActivity;
import com.sobot.chat.activity.ZhiFuActivity;
import com.sobot.chat.bean.QueryJqDdBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class QueryAllJqDdAdapter extends RecyclerView.Adapter<QueryAllJqDdAdapter.ViewHolder> {
    private Context context;
    private List<QueryJqDdBean> queryJqDdBeans;
    /**
     * zong, num, createTimeJq, stime and title are rewritten on every bind and in some click
     * handlers, so they hold whatever row was bound or clicked last, not any fixed row.
     */
    private String zong;
    private int num;
    private String createTimeJq;
    private int stime;
    private int stateDd;
  private String    title;

    /**
     * The list is kept by reference, so the owner can change it and then call a notify method to
     * have rows rebound; stateDd is only stored.
     */
    public QueryAllJqDdAdapter(Context context, List<QueryJqDdBean> queryJqDdBeans, int stateDd) {
        this.context = context;
        this.queryJqDdBeans = queryJqDdBeans;
        this.stateDd = stateDd;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Every row uses the same layout whatever its state; the per-state differences are
            // applied later in onBindViewHolder.
            View view=LayoutInflater.from(context).inflate(R.layout.query_all_yc_dd_adapter,viewGroup,false);
            return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide loads the thumbnail asynchronously into the row's image view and shows
        // R.drawable.shu if the load fails.
        Glide.with(context).load(queryJqDdBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.image);
        holder.num.setText("/共" + queryJqDdBeans.get(position).getNum() + "张");
        holder.price.setText("￥" + queryJqDdBeans.get(position).getPriceCount());
        holder.dizhi.setText(queryJqDdBeans.get(position).getVenue());
        stime = queryJqDdBeans.get(position).getStime();
        // stime is in seconds and is cast to long before multiplying, so 1600000000 becomes
        // 1600000000000 ms; an int multiply would overflow past 2147483647.
        String dayTime = getDateToString((long) stime * 1000, "yyyy-MM-dd HH:mm");
        holder.shiJian.setText("下单时间: " + dayTime);
        holder.orderHao.setText(queryJqDdBeans.get(position).getOid());
        // The price style is appended after a space only when it is non-empty, so title "A" with
        // style "B" shows "A B", and with an empty or null style shows just "A".
        if (TextUtils.isEmpty(queryJqDdBeans.get(position).getPricestyle())) {
            holder.title.setText(queryJqDdBeans.get(position).getTitle());
        } else {
            holder.title.setText(queryJqDdBeans.get(position).getTitle() + " " + queryJqDdBeans.get(position).getPricestyle());
        }
        // state1 drives every branch below through equals, so it must be non-null or binding
        // throws a NullPointerException.
        String state1 = queryJqDdBeans.get(position).getState();
        holder.state.setText(state1);
        String oid = queryJqDdBeans.get(position).getOid();
        String priceCount = queryJqDdBeans.get(position).getPriceCount();
        int aid = queryJqDdBeans.get(position).getAid();
        title = queryJqDdBeans.get(position).getTitle();
        // setScale(2, DOWN) truncates rather than rounds, so "12.345" gives "12.34" and "12" gives
        // "12.00"; a null or non-numeric priceCount throws here.
        zong = new BigDecimal(priceCount).setScale(2, RoundingMode.DOWN).toString();
        num = queryJqDdBeans.get(position).getNum();
        createTimeJq = Integer.toString(stime);
        // Rows are recycled, so the cancel/delete button is hidden and its listener removed before
        // the state branches run; otherwise a row reused from an unpaid or cancelled order would
        // keep that button and its old callback.
        holder.quxiaoDelete.setVisibility(View.GONE);
        holder.quxiaoDelete.setOnClickListener(null);
        holder.quDiao.setVisibility(View.VISIBLE);
        // The unpaid state 未付款 is the only one that shows both a cancel button and a pay button.
        if (state1.equals("未付款")) {
            holder.state.setTextColor(Color.parseColor("#000000"));
            holder.quxiaoDelete.setVisibility(View.VISIBLE);
            holder.quxiaoDelete.setBackgroundResource(R.drawable.hui_bei_shape);
            holder.quxiaoDelete.setText("取消订单");
            holder.quxiaoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel is handed to the host via showListener, which RequestListener
                    // must set first or this tap throws a NullPointerException.
                    showListener.showCancel(queryJqDdBeans.get(position).getOid());
                }
            });
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setText("前去付款");
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.quDiao.setVisibility(View.VISIBLE);
            // The pay handler rereads the order from the list by the position captured at bind
            // time, rather than from the adapter fields, which later binds may have changed.
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oid = queryJqDdBeans.get(position).getOid();
                    String orderPrice = queryJqDdBeans.get(position).getPriceCount();
                    int aid = queryJqDdBeans.get(position).getAid();
                    title = queryJqDdBeans.get(position).getShorttitle();
                    BigDecimal zongJia = new BigDecimal(orderPrice);
                    zong = zongJia.setScale(2, RoundingMode.DOWN).toString();
                    num = queryJqDdBeans.get(position).getNum();
                    createTimeJq = Integer.toString(stime);
                    int createTime=queryJqDdBeans.get(position).getStime();
                    long time= Long.parseLong(createTime +"000");
                    getDateToString(time, "yyyy-MM-dd HH:mm");

                    // ZhiFuActivity receives the order id, the untruncated price string, state 1,
                    // the short title and the creation time, aid and quantity, the last three as
                    // Strings.
                    Intent intent = new Intent(context, ZhiFuActivity.class);
                    intent.putExtra("orderIdJq", oid);
                    intent.putExtra("zongJia", orderPrice);
                    intent.putExtra("state", 1);
                    intent.putExtra("shortTitle", title);
                    intent.putExtra("createTimeJq", createTime+"");
                    intent.putExtra("aid", aid+"");
                    intent.putExtra("shuLiang", num + "");
                    context.startActivity(intent);
                }
            });
        } else if (state1.equals("已付款") || state1.equals("等待处理")) {
            // Paid or waiting orders (已付款, 等待处理) get a "再次预定" button that opens the item's detail
            // page with blank coordinate and price extras.
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.quDiao.setVisibility(View.VISIBLE);
            holder.bottomText.setText("再次预定");
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("tv_litpic", queryJqDdBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", queryJqDdBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", queryJqDdBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", "");
                    context.startActivity(intent);
                }
            });
        } else if (state1.equals("申请退款")) {
            // Each refund-related state (申请退款 here and the three below) shows a "退款进度" button that
            // opens TkXiangQingActivity with only the order id.
            holder.bottomText.setText("退款进度");
            holder.bottomText.setVisibility(View.GONE);
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.quDiao.setVisibility(View.VISIBLE);
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oid = queryJqDdBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("oid", oid);
                    context.startActivity(intent);
                }
            });
        } else if (state1.equals("退款完成")) {
            // Same refund-progress button as the 申请退款 branch, for the 退款完成 state.
            holder.bottomText.setText("退款进度");
            holder.bottomText.setVisibility(View.GONE);
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.quDiao.setVisibility(View.VISIBLE);
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oid = queryJqDdBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("oid", oid);
                    context.startActivity(intent);
                }
            });
        } else if (state1.equals("拒绝申请")) {
            // Same refund-progress button, for the 拒绝申请 state.
            holder.bottomText.setText("退款进度");
            holder.bottomText.setVisibility(View.GONE);
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.quDiao.setVisibility(View.VISIBLE);
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oid = queryJqDdBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("oid", oid);
                    context.startActivity(intent);
                }
            });
        } else if (state1.equals("退款中")) {
            // Same refund-progress button, for the 退款中 state.
            holder.bottomText.setText("退款进度");
            holder.bottomText.setVisibility(View.GONE);
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.quDiao.setVisibility(View.VISIBLE);
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oid = queryJqDdBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("oid", oid);
                    context.startActivity(intent);
                }
            });
        } else if (state1.equals("退款/售后")) {
            // For 退款/售后 the button's text and style are changed but no click listener or
            // visibility is set here, and the quDiao container is hidden.
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.bottomText.setText("退款进度");
            holder.quDiao.setVisibility(View.GONE);
        } else if (state1.equals("已取消")) {
            // A cancelled order (已取消) reuses the cancel slot as a "删除订单" button and also offers
            // rebooking.
            holder.quxiaoDelete.setVisibility(View.VISIBLE);
            holder.quxiaoDelete.setBackgroundResource(R.drawable.hui_bei_shape);
            holder.quxiaoDelete.setText("删除订单");
            holder.quxiaoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is passed to showListener1, so RequestListener1 must have been
                    // called before this button is tapped.
                    showListener1.showDelete(queryJqDdBeans.get(position).getOid());
                }
            });
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.bottomText.setText("再次预定");
            holder.quDiao.setVisibility(View.VISIBLE);
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("tv_litpic", queryJqDdBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", queryJqDdBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", queryJqDdBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", "");
                    context.startActivity(intent);
                }
            });
        } else if (!state1.equals("已付款") && !state1.equals("等待处理")) {
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setText("再次预定");
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("tv_litpic", queryJqDdBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", queryJqDdBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", queryJqDdBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", "");
                    context.startActivity(intent);
                }
            });
        } else {
            // Only a refund flag equal to "否" changes the button's text and visibility; the
            // listener below is attached either way.
            if (queryJqDdBeans.get(position).getIs_refund().equals("否")) {
                holder.bottomText.setText("申请退款");
                holder.bottomText.setVisibility(View.VISIBLE);
            }
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TuiKuanActivity.class);
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("state", 1);
                    intent.putExtra("oid", oid);
                    context.startActivity(intent);
                }
            });
        }

      // Tapping the card area always opens the item's detail page, with the same extras as the
      // rebooking buttons, whatever the order state.
      holder.cardView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent = new Intent(context, JQdetailsActivity.class);
              intent.putExtra("aid", aid + "");
              intent.putExtra("tv_litpic", queryJqDdBeans.get(position).getLitpic());
              intent.putExtra("tv_title", queryJqDdBeans.get(position).getTitle());
              intent.putExtra("tv_mpcoorainate", "");
              intent.putExtra("tv_mprices", "");
              intent.putExtra("tv_venue", queryJqDdBeans.get(position).getVenue());
              intent.putExtra("tv_shouyeprice", "");
              context.startActivity(intent);
          }
      });

        // Tapping the order area opens the order detail screen and passes the state text captured
        // at bind time.
        holder.itemOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oid=queryJqDdBeans.get(position).getOid();
                String orderPrice=queryJqDdBeans.get(position).getPriceCount();
                int aid =queryJqDdBeans.get(position).getAid();
                 title = queryJqDdBeans.get(position).getShorttitle();
                BigDecimal zongJia=new BigDecimal(orderPrice);
                zong = zongJia.setScale(2,RoundingMode.DOWN).toString();
                num = queryJqDdBeans.get(position).getNum();
                // The creation time is read from the clicked order itself, not from the shared
                // stime field.
                createTimeJq = Integer.toString(queryJqDdBeans.get(position).getStime());
                Intent intent = new Intent(context, DdXiangQingActivity.class);
                // stateDd is sent as the constant 2 here, not the value given to the constructor.
                intent.putExtra("stateDd", 2);
                intent.putExtra("oid", oid);
                intent.putExtra("state", state1);
                intent.putExtra("aid", aid + "");
                intent.putExtra("zongJia", orderPrice);
                intent.putExtra("title", title);
                intent.putExtra("createTimeYc", createTimeJq);
                // shuLiang is put as an int here but as a String in the pay intent, so each
                // receiving screen must read it with the matching getter.
                intent.putExtra("shuLiang", num);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Formats epoch milliseconds with the given pattern in the device's default time zone and
     * locale, creating a fresh SimpleDateFormat on each call; 1600000000000 with "yyyy-MM-dd
     * HH:mm" gives a date and time to the minute.
     */
    public String getDateToString(long time, String format) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(d);
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so items added or removed by the
        // owner show up only after a notify call.
        return queryJqDdBeans.size();
    }

    /**
     * Holds the row's views so binding does not search the layout again each time a row is reused.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private final TextView dizhi;
        private TextView shiJian,num,price,orderHao,title,state,bottomText,quxiaoDelete;
        private CardView itemOnClick,cardView;
        private LinearLayout quDiao;
        /**
         * Each id must exist in query_all_yc_dd_adapter, or the matching field is null and binding
         * fails when it is used.
         */
        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.shopping_image);
            shiJian = view.findViewById(R.id.shiJian);
            num = view.findViewById(R.id.num);
            price = view.findViewById(R.id.price);
            orderHao = view.findViewById(R.id.orderHao);
            title = view.findViewById(R.id.title);
            state = view.findViewById(R.id.state);
            bottomText = view.findViewById(R.id.bottomText);
            itemOnClick = view.findViewById(R.id.itemOnClick);
            quDiao = view.findViewById(R.id.quDiao);
            cardView = view.findViewById(R.id.cardView);
            dizhi=view.findViewById(R.id.dizhi);
            quxiaoDelete=view.findViewById(R.id.quxiaoDelete);


        }
    }
    //点击取消订单
    public interface ShowListener {
        /**
         * Receives the order id of the unpaid row whose cancel button was tapped; the host does
         * the actual cancel.
         */
        void showCancel( String oid);
    }
    /**
     * Stays null until RequestListener is called; onBindViewHolder does not check it.
     */
    private ShowListener showListener;
    /**
     * Registers the cancel callback; it may be called before or after the list is shown, since it
     * is read only when the button is tapped.
     */
    public void RequestListener(ShowListener showListener){
        this.showListener=showListener;
    }

    //点击删除订单
    public interface ShowListener1 {
        /**
         * Receives the order id of the cancelled row whose delete button was tapped.
         */
        void showDelete(String oid);
    }
    /**
     * Stays null until RequestListener1 is called, and is used without a null check.
     */
    private ShowListener1 showListener1;
    /**
     * Registers the delete callback; a later call replaces the earlier one.
     */
    public void RequestListener1(ShowListener1 showListener1){
        this.showListener1=showListener1;
    }
}
