/*
 * Fills each row of an order list from a list of AllDdBean.ShowBean: picture, ticket count, total,
 * venue, order time, order id, title and state. onBindViewHolder matches the state text against
 * fixed strings to decide what the bottom button and the cancel/delete button say and where they
 * lead. The targets are the pay screen, the event detail screen, the refund request or refund
 * progress screen, or one of two callbacks registered through RequestListener and
 * RequestListener1. Tapping the card opens the event detail, and tapping the item container opens
 * the order detail. The fields zong, createTimeYc, cartcount and title are shared by all rows and
 * rewritten on every bind and on the pay and item clicks, so the values those clicks send come
 * from the row just tapped.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.DdXiangQingActivity;
import com.sobot.chat.activity.TkXiangQingActivity;
import com.sobot.chat.activity.TuiKuanActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.activity.ZhiFuActivity;
import com.sobot.chat.bean.AllDdBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Each row's look is rebuilt from its bean at bind time, and every click handler re-reads the bean
 * at the position it was bound with when tapped.
 */
public class YcDdAdapter extends RecyclerView.Adapter<YcDdAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and every click read whatever the caller's
     * list holds at that moment. Each bean's state must be non-null because binding calls equals
     * on it.
     */
    private List<AllDdBean.ShowBean> successBeans;
    /**
     * Set through RequestListener; it must be registered before an unpaid order's cancel button is
     * tapped, since that click calls it without a null check and would throw NullPointerException.
     */
    private ShowListener showListener;
    /**
     * Total price as text: written at bind with two truncated decimals, on the pay click unscaled,
     * and on the item click truncated again, then read into the intent by that same click.
     */
    private String zong;
    /**
     * Order time in seconds as decimal text, rewritten by each bind and by the pay and item
     * clicks.
     */
    private String createTimeYc;
    /**
     * Ticket count of the most recently bound or clicked row.
     */
    private int cartcount;
    /**
     * Taken from getTitle at bind but from getShorttitle on the pay and item clicks, and the short
     * title is the value those intents send.
     */
    private String title;
    /**
     * Set through RequestListener1; it must be registered before a cancelled order's delete button
     * is tapped, or that click throws NullPointerException.
     */
    private ShowListener1 showListener1;

    public YcDdAdapter(Context context, List<AllDdBean.ShowBean> successBeans) {
        this.context = context;
        this.successBeans = successBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so the RecyclerView itself adds the row and supplies
        // its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.query_all_yc_dd_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Glide loads the thumbnail asynchronously and shows the local fallback drawable when the
        // load fails.
        Glide.with(context).load(successBeans.get(position).getLitpic()).error(R.drawable.shu).into(viewHolder.image);
        viewHolder.num.setText("/"+"共"+successBeans.get(position).getNum() + "张");
        viewHolder.price.setText("￥" + successBeans.get(position).getPriceCount());
        viewHolder.dizhi.setText(successBeans.get(position).getVenue());
        int stime = successBeans.get(position).getStime();
        // stime is in seconds, and appending three zeros as text multiplies it by 1000 to get the
        // milliseconds Date expects, e.g. stime 60 becomes "60000" and so 60000 ms.
        String dateToString = getDateToString(Long.parseLong(stime + "000"), "yyyy-MM-dd HH:mm");
        viewHolder.shiJian.setText("下单时间: " + dateToString);
        viewHolder.orderHao.setText(successBeans.get(position).getOid());
        viewHolder.title.setText(successBeans.get(position).getTitle());
        // Declared final so the click handlers below can capture it; the same text drives the
        // branch chain and is sent to the order detail screen.
        final String state = successBeans.get(position).getState();
        viewHolder.state.setText(state);
        String oid = successBeans.get(position).getOid();
        final double priceCount = successBeans.get(position).getPriceCount();
        int aid = successBeans.get(position).getAid();
        // Overwrites the shared fields for this row; since every bind does this, after scrolling
        // they hold the last-bound row, so the clicks that send them recompute them before use.
        title = successBeans.get(position).getTitle();
        // DOWN truncates to two places rather than rounding, e.g. 7.5 gives "7.50".
        zong = BigDecimal.valueOf(priceCount).setScale(2, RoundingMode.DOWN).toString();
        createTimeYc = Integer.toString(stime);
        cartcount = successBeans.get(position).getNum();
        // Hidden first because holders are recycled; only the unpaid and cancelled branches show
        // it again, so no other row keeps a cancel or delete button from an earlier bind.
        viewHolder.quxiaoDelete.setVisibility(View.GONE);
        // Exact string matching against fixed state texts; a state that matches none falls to the
        // final else and gets a rebook button.
        if (state.equals("未付款")) {
            viewHolder.state.setTextColor(Color.parseColor("#000000"));
            viewHolder.quxiaoDelete.setVisibility(View.VISIBLE);
            viewHolder.quxiaoDelete.setBackgroundResource(R.drawable.hui_bei_shape);
            viewHolder.quxiaoDelete.setText("取消订单");
            // Cancel only passes the order id to the registered ShowListener; the adapter itself
            // neither removes the row nor notifies a change.
            viewHolder.quxiaoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showListener.showCancel(successBeans.get(position).getOid());
                }
            });
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setText("前去付款");
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            // The pay click re-reads the bean at the bound position, refreshes the state text and
            // recomputes the shared fields before building the intent for the pay screen.
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String state1 = successBeans.get(position).getState();
                    viewHolder.state.setText(state1);
                    String oid1 = successBeans.get(position).getOid();
                    double priceCount1 = successBeans.get(position).getPriceCount();
                    int aid1 = successBeans.get(position).getAid();
                    title = successBeans.get(position).getShorttitle();
                    BigDecimal bigDecimal = BigDecimal.valueOf(priceCount1);
                    // The pay screen gets the order's own total, e.g. 19.91 gives "19.91" and 240
                    // gives "240.0".
                    zong = bigDecimal.toString();
                    createTimeYc = Integer.toString(stime);
                    cartcount = successBeans.get(position).getNum();
                    // The pay screen gets the order id, the unscaled total, state flag 2, the
                    // short title, and the order time and ticket count as strings.
                    Intent intent = new Intent(context, ZhiFuActivity.class);
                    intent.putExtra("orderIdYc", oid1);
                    intent.putExtra("zongJia", zong);
                    intent.putExtra("state", 2);
                    intent.putExtra("shortTitle", title);
                    // Sends the stime captured at bind, which belongs to the same row as the bean
                    // read in this click.
                    intent.putExtra("createTimeYc", "" + stime);
                    intent.putExtra("shuLiang", "" + cartcount);
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("下单成功") || state.equals("订单完成")) {
            // Booked and completed orders offer rebooking, which opens the event detail screen for
            // the same event id.
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("再次预定");
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    // The event id goes as a string; the coordinate and price-list extras are sent
                    // empty, and the listing price comes from getPrice.
                    intent.putExtra("xqId", "" + aid1);
                    intent.putExtra("tv_litpic", successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("申请退款")) {
            viewHolder.bottomText.setText("退款进度");
            // Immediately overridden by the following VISIBLE, so the refund progress button ends
            // up shown.
            viewHolder.bottomText.setVisibility(View.GONE);
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            // Refund progress opens the refund detail screen with state flag 2 and the order id.
            // The applied, completed, rejected and in-progress refund states all build this same
            // intent.
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String oid1 = successBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid1);
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("退款完成")) {
            viewHolder.bottomText.setText("退款进度");
            viewHolder.bottomText.setVisibility(View.GONE);
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String oid1 = successBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid1);
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("拒绝申请")) {
            viewHolder.bottomText.setText("退款进度");
            viewHolder.bottomText.setVisibility(View.GONE);
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String oid1 = successBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid1);
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("退款中")) {
            viewHolder.bottomText.setText("退款进度");
            viewHolder.bottomText.setVisibility(View.GONE);
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String oid1 = successBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", oid1);
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("退款")) {
            // This state hides the button and attaches no new listener, so a listener left from an
            // earlier bind of this holder stays set but cannot be tapped while hidden.
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("退款进度");
            viewHolder.bottomText.setVisibility(View.GONE);
        } else if (state.equals("处理中")) {
            // Processing orders get the same rebook button and intent as booked and completed
            // ones.
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("再次预定");
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId", "" + aid1);
                    intent.putExtra("tv_litpic", successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("已取消")) {
            // Cancelled orders get both a delete button, routed to ShowListener1, and a rebook
            // button.
            viewHolder.quxiaoDelete.setVisibility(View.VISIBLE);
            viewHolder.quxiaoDelete.setBackgroundResource(R.drawable.hui_bei_shape);
            viewHolder.quxiaoDelete.setText("删除订单");
            viewHolder.quxiaoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showListener1.showDelete(successBeans.get(position).getOid());
                }
            });
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("再次预定");
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId", "" + aid1);
                    intent.putExtra("tv_litpic", successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        }
        else if (state.equals("已付款") || state.equals("等待处理")) {
            // getIs_refund() must not return null. When it is not "否", the button is hidden,
            // though the refund listener is still attached.
            if (successBeans.get(position).getIs_refund().equals("否")) {
                // The button reads as a refund request only when getIs_refund is "否". The quDiao
                // visibility is not changed in this branch, so it keeps whatever the layout or an
                // earlier bind set.
                viewHolder.bottomText.setText("申请退款");
                viewHolder.bottomText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomText.setVisibility(View.GONE);
            }
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the refund request screen with state flag 2, the order id and the
                    // event id as a string.
                    Intent intent = new Intent(context, TuiKuanActivity.class);
                    intent.putExtra("state", 2);
                    intent.putExtra("oid", successBeans.get(position).getOid());
                    intent.putExtra("aid", "" + successBeans.get(position).getAid());
                    context.startActivity(intent);
                }
            });
        } else {
            // Background and text color are not set in this branch, so they come from the layout
            // or from an earlier bind of this recycled holder.
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setText("再次预定");
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId", "" + aid1);
                    intent.putExtra("tv_litpic", successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        }
        // The card opens the event detail screen, building the same intent as the rebook buttons.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int aid1 = successBeans.get(position).getAid();
                Intent intent = new Intent(context, YcXqActivity.class);
                intent.putExtra("xqId", "" + aid1);
                intent.putExtra("tv_litpic", successBeans.get(position).getLitpic());
                intent.putExtra("tv_title", successBeans.get(position).getTitle());
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", successBeans.get(position).getVenue());
                intent.putExtra("tv_shouyeprice", successBeans.get(position).getPrice());
                context.startActivity(intent);
            }
        });
        // The item container opens the order detail screen; every value is recomputed from the
        // bean at tap time and stored in the shared fields before being sent.
        viewHolder.itemOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String oid = successBeans.get(position).getOid();
                final double priceCount = successBeans.get(position).getPriceCount();
                int aid1 = successBeans.get(position).getAid();
                title = successBeans.get(position).getShorttitle();
                BigDecimal bigDecimal = BigDecimal.valueOf(priceCount);
                // Truncates like the bind step, e.g. 19.999 becomes "19.99" and 5 becomes "5.00".
                zong = bigDecimal.setScale(2, RoundingMode.DOWN).toString();

                int stime1 = successBeans.get(position).getStime();
                String dateToString = getDateToString(Long.parseLong(stime1 + "000"), "yyyy-MM-dd HH:mm");
                createTimeYc = Integer.toString(stime1);
                cartcount = successBeans.get(position).getNum();

                Intent intent = new Intent(context, DdXiangQingActivity.class);
                intent.putExtra("stateDd", 1);
                intent.putExtra("oid", oid);
                // The state is sent as its text here, whereas the pay, refund and refund progress
                // intents put the integer 2 under the same key "state".
                intent.putExtra("state", state);
                intent.putExtra("shiJian", dateToString);
                intent.putExtra("zongJia", zong);
                intent.putExtra("title", title);
                intent.putExtra("createTimeYc", createTimeYc);
                // The count is sent as an int here but as a string to the pay screen, so each
                // receiver must read the type its sender used.
                intent.putExtra("shuLiang", cartcount);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds a new SimpleDateFormat per call from the given pattern with the device's default
     * locale and time zone, so the same millisecond time can print differently on devices set to
     * other zones.
     */
    public String getDateToString(long time, String data) {
        SimpleDateFormat sdf = null;
        Date d = new Date(time);
        sdf = new SimpleDateFormat(data);
        return sdf.format(d);
    }

    @Override
    public int getItemCount() {
        // Row count is the current size of the caller's list, which must not be null.
        return successBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView dizhi;
        private ImageView image;
        private TextView shiJian;
        private TextView num;
        private TextView price;
        private TextView orderHao;
        private TextView title;
        private TextView state;
        private TextView bottomText;
        private CardView itemOnClick;
        private LinearLayout quDiao;
        private CardView cardView;
        private TextView quxiaoDelete;

        /**
         * Looks up every child view once when the holder is created, so binding does not search
         * the view tree again. Each id must exist in query_all_yc_dd_adapter, or findViewById
         * returns null and binding throws.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.shopping_image);
            shiJian = itemView.findViewById(R.id.shiJian);
            num = itemView.findViewById(R.id.num);
            price = itemView.findViewById(R.id.price);
            orderHao = itemView.findViewById(R.id.orderHao);
            title = itemView.findViewById(R.id.title);
            state = itemView.findViewById(R.id.state);
            bottomText = itemView.findViewById(R.id.bottomText);
            itemOnClick = itemView.findViewById(R.id.itemOnClick);
            quDiao = itemView.findViewById(R.id.quDiao);
            cardView = itemView.findViewById(R.id.cardView);
            dizhi = itemView.findViewById(R.id.dizhi);
            quxiaoDelete = itemView.findViewById(R.id.quxiaoDelete);
        }
    }

    /**
     * Registers the cancel callback used by unpaid rows; a later call replaces the earlier one.
     */
    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Registers the delete callback used by cancelled rows; a later call replaces the earlier one.
     */
    public void RequestListener1(ShowListener1 showListener1) {
        this.showListener1 = showListener1;
    }

    /**
     * Receives the order id of a cancelled order whose delete button was tapped.
     */
    public interface ShowListener1 {
        void showDelete(String orderId);
    }

    /**
     * Receives the order id of an unpaid order whose cancel button was tapped.
     */
    public interface ShowListener {
        void showCancel(String orderId);
    }
}
