/*
 * Binds a list of AllDdBean.ScenicBean orders to RecyclerView rows, one card per order showing
 * picture, title, ticket count, price, venue, order number, order time and status.
 * onBindViewHolder picks the row's buttons by comparing the status string against fixed labels:
 * unpaid orders get cancel and pay, cancelled ones get delete and rebook, refund states link to
 * refund progress, and the rest offer rebooking. Cancel and delete taps are handed to the host
 * through ShowListener and ShowListener1, which must be registered via RequestListener and
 * RequestListener1 first. Other taps start activities from the stored Context. The fields title,
 * zong, num, createTimeJq and stime are scratch values rewritten on every bind and in some click
 * handlers.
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
import com.sobot.chat.bean.AllDdBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JqDdAdapter extends RecyclerView.Adapter<JqDdAdapter.ViewHolder> {
    private Context context;
    private List<AllDdBean.ScenicBean> queryJqDdBeans;
    /**
     * Order time in seconds of the most recently bound row; the pay handler reads this field when
     * it fills createTimeJq, so it reflects the last bind rather than the tapped row.
     */
    private int stime;
    private ShowListener showListener;
    private ShowListener1 showListener1;
    /**
     * title, zong, num and createTimeJq are overwritten on each bind and again inside the pay and
     * order-detail handlers, which refresh them from their own row before putting title, num and
     * createTimeJq into an intent.
     */
    private String title;
    private String zong;
    private String createTimeJq;
    private int num;

    /**
     * Looks up every child view once per inflated row so rebinding a recycled row only sets
     * values; each id must exist in the row layout or its field stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView shiJian;
        private TextView orderHao;
        private TextView quxiaoDelete;
        private TextView bottomText;
        private CardView itemOnClick;
        private LinearLayout quDiao;
        private TextView num;
        private TextView price;
        private TextView title;
        private TextView state;
        private CardView cardView;

        private final TextView dizhi;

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
            dizhi = view.findViewById(R.id.dizhi);
            quxiaoDelete = view.findViewById(R.id.quxiaoDelete);

        }
    }

    /**
     * Keeps the caller's list reference as is, so the caller must call the usual notify methods
     * after changing it for rows to refresh.
     */
    public JqDdAdapter(Context context, List<AllDdBean.ScenicBean> queryJqDdBeans) {
        this.context = context;
        this.queryJqDdBeans = queryJqDdBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false applies the RecyclerView's layout
        // params while leaving attachment to the RecyclerView itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.query_all_yc_dd_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Loads the order's picture into the row image, falling back to the shu drawable if
        // loading fails.
        Glide.with(context).load(queryJqDdBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.image);

        // Ticket count is shown after a slash, e.g. getNum() 3 gives "/共3张"; the price beside it
        // is the raw priceCount string, not the truncated value.
        holder.num.setText("/共" + queryJqDdBeans.get(position).getNum() + "张");
        holder.price.setText("￥" + queryJqDdBeans.get(position).getPriceCount());

        holder.dizhi.setText(queryJqDdBeans.get(position).getVenue());

        // The stored field is replaced on every bind, so after a scroll it holds the time of
        // whichever row bound last.
        stime = queryJqDdBeans.get(position).getStime();

        // Appending three zeros turns seconds into milliseconds as text before parsing, e.g.
        // 1600000000 becomes 1600000000000, which Date expects.
        final long longTime = Long.parseLong(stime + "000");
        String dateToString = getDateToString(longTime, "yyyy-MM-dd HH:mm");
        holder.shiJian.setText("下单时间: " + dateToString);

        holder.orderHao.setText(queryJqDdBeans.get(position).getOid());
        // The price style, when present, is appended to the title after a space; an empty or null
        // style leaves the bare title.
        if (TextUtils.isEmpty(queryJqDdBeans.get(position).getPricestyle())) {
            holder.title.setText(queryJqDdBeans.get(position).getTitle());
        } else {
            holder.title.setText(queryJqDdBeans.get(position).getTitle() + " " + queryJqDdBeans.get(position).getPricestyle());
        }
        final String state = queryJqDdBeans.get(position).getState();

        holder.state.setText(state);
        final String oid = queryJqDdBeans.get(position).getOid();

        final String priceCount = queryJqDdBeans.get(position).getPriceCount();
        final int aid = queryJqDdBeans.get(position).getAid();

        title = queryJqDdBeans.get(position).getTitle();
        // priceCount must be a plain decimal string or the BigDecimal constructor throws during
        // binding; setScale with DOWN truncates rather than rounds, so "12.349" gives "12.34".
        BigDecimal price = new BigDecimal(priceCount);
        zong = price.setScale(2, RoundingMode.DOWN).toString();
        num = queryJqDdBeans.get(position).getNum();

        createTimeJq = Integer.toString(stime);
        //状态
        holder.quxiaoDelete.setVisibility(View.GONE);
        holder.quxiaoDelete.setOnClickListener(null);
        holder.quDiao.setVisibility(View.VISIBLE);

        // state must be non-null, since each branch calls equals on it; matching is exact against
        // the Chinese status labels.
        if (state.equals("未付款")) {

            holder.state.setTextColor(Color.parseColor("#000000"));

            holder.quxiaoDelete.setVisibility(View.VISIBLE);
            holder.quxiaoDelete.setBackgroundResource(R.drawable.hui_bei_shape);
            holder.quxiaoDelete.setText("取消订单");

            holder.quxiaoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // showListener must have been set through RequestListener before this tap; the
                    // order id is read from the list at the position captured when the row was
                    // bound.
                    showListener.showCancel(queryJqDdBeans.get(position).getOid());

                }
            });

            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setText("前去付款");
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.quDiao.setVisibility(View.VISIBLE);

            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are read again at tap time from the list entry at the captured
                    // position, rather than reusing the locals taken during binding.
                    String oid = queryJqDdBeans.get(position).getOid();
                    String priceCount = queryJqDdBeans.get(position).getPriceCount();
                    int aid = queryJqDdBeans.get(position).getAid();

                    // The pay screen gets the short title here, while the row itself displays the
                    // full title.
                    title = queryJqDdBeans.get(position).getShorttitle();
                    BigDecimal price = new BigDecimal(priceCount);
                    zong = price.setScale(2, RoundingMode.DOWN).toString();
                    num = queryJqDdBeans.get(position).getNum();

                    createTimeJq = Integer.toString(stime);

                    // This local stime shadows the field, so the createTimeJq extra below carries
                    // the tapped row's time even though the createTimeJq field was just set from
                    // the field.
                    final int stime = queryJqDdBeans.get(position).getStime();
                    final long longTime = Long.parseLong(stime + "000");
                    String dateToString = getDateToString(longTime, "yyyy-MM-dd HH:mm");

                    // The payment screen receives the order id, the untruncated total, an int
                    // state flag of 1, the short title, and time, aid and count as strings.
                    Intent intent = new Intent(context, ZhiFuActivity.class);
                    intent.putExtra("orderIdJq", oid);
                    intent.putExtra("zongJia", priceCount);
                    intent.putExtra("state", 1);
                    intent.putExtra("shortTitle", title);
                    intent.putExtra("createTimeJq", stime + "");
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("shuLiang", num + "");

                    context.startActivity(intent);
                }
            });

        } else if (state.equals("已付款") || state.equals("等待处理")) {
            // Paid and waiting orders show a red "再次预定" button that opens the attraction details
            // for rebooking.
            holder.bottomText.setVisibility(View.VISIBLE);
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.bottomText.setText("再次预定");
            holder.quDiao.setVisibility(View.VISIBLE);
            holder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebooking passes aid, picture, title and venue; the coordinate and price
                    // extras are sent as empty strings.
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

        } else if (state.equals("申请退款")) {

            // The GONE then VISIBLE calls leave the button visible; only the last visibility call
            // takes effect.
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
                    // The refund progress screen is keyed only by the order id.
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("oid", oid);
                    context.startActivity(intent);
                }
            });

            //退款完成
        } else if (state.equals("退款完成")) {

            // Refund-complete orders get the same refund progress button as refund requests.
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

            //拒绝申请
        } else if (state.equals("拒绝申请")) {

            // Rejected refund applications also link to refund progress by order id.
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
        } else if (state.equals("退款中")) {
            // Orders with a refund in progress use the same refund progress button.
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

        } else if (state.equals("退款/售后")) {
            // Here the button's style and text are set, but the quDiao container is hidden below
            // and no listener is attached in this branch.
            holder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            holder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            holder.bottomText.setText("退款进度");

            holder.quDiao.setVisibility(View.GONE);

        } else if (state.equals("已取消")) {
            // Cancelled orders reuse the cleared quxiaoDelete button as "删除订单" and also offer
            // rebooking.
            holder.quxiaoDelete.setVisibility(View.VISIBLE);
            holder.quxiaoDelete.setBackgroundResource(R.drawable.hui_bei_shape);
            holder.quxiaoDelete.setText("删除订单");
            holder.quxiaoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showListener1 must have been set through RequestListener1 before this tap;
                    // it receives the order id to delete.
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
        } else if (!state.equals("已付款") && !state.equals("等待处理")) {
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


        // Tapping the card opens the attraction details with the same extras as rebooking,
        // whatever the order's status.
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

        // Tapping the item area opens the order details screen, refreshing the scratch fields from
        // this row first.
        holder.itemOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oid = queryJqDdBeans.get(position).getOid();
                String priceCount = queryJqDdBeans.get(position).getPriceCount();
                int aid = queryJqDdBeans.get(position).getAid();

                title = queryJqDdBeans.get(position).getShorttitle();
                BigDecimal price = new BigDecimal(priceCount);
                zong = price.setScale(2, RoundingMode.DOWN).toString();
                num = queryJqDdBeans.get(position).getNum();

                createTimeJq = Integer.toString(queryJqDdBeans.get(position).getStime());


                Intent intent = new Intent(context, DdXiangQingActivity.class);
                // stateDd 2 marks this as an attraction order for the detail screen; shuLiang is
                // put as an int here, unlike the string sent to the payment screen.
                intent.putExtra("stateDd", 2);

                intent.putExtra("oid", oid);
                intent.putExtra("state", state);
                intent.putExtra("aid", aid + "");
                intent.putExtra("zongJia", priceCount);
                intent.putExtra("title", title);
                intent.putExtra("createTimeYc", createTimeJq);
                intent.putExtra("shuLiang", num);

                context.startActivity(intent);
            }
        });

    }

    /**
     * 时间戳转换成字符窜
     */
    public String getDateToString(long milSecond, String pattern) {
        // A new SimpleDateFormat is built per call and formats in the device's default time zone
        // and locale.
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it directly.
        return queryJqDdBeans.size();
    }

    /**
     * Host callback for the unpaid order's cancel button; it receives the order id and does the
     * actual cancel.
     */
    public interface ShowListener {
        void showCancel(String id);
    }

    /**
     * Host callback for the cancelled order's delete button; it receives the order id and does the
     * actual delete.
     */
    public interface ShowListener1 {
        void showDelete(String id);
    }

    /**
     * Registers the cancel callback; without it a tap on "取消订单" calls a null listener.
     */
    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * Registers the delete callback; without it a tap on "删除订单" calls a null listener.
     */
    public void RequestListener1(ShowListener1 showListener1) {
        this.showListener1 = showListener1;
    }


}
