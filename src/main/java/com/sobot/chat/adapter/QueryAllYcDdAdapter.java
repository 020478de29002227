/*
 * Shows a list of stored order records as RecyclerView cards, each with a Glide-loaded picture,
 * count, price, venue, order time, order id, title and state. onBindViewHolder fills these views,
 * then chooses each row's buttons by matching the state text exactly. Most button listeners start
 * another activity, with extras read from the list at click time. The cancel and delete buttons
 * instead pass the order id to callbacks that the owning screen registers through RequestListener
 * and RequestListener1. The four scratch fields are shared by every row and are rewritten on each
 * bind and on some clicks.
 */
package com.sobot.chat.adapter;

import android.annotation.SuppressLint;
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
import com.sobot.chat.bean.QueryYcDdBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
* 预存订单，全部展示使用此适配
* */
public class QueryAllYcDdAdapter extends RecyclerView.Adapter<QueryAllYcDdAdapter.ViewHolder> {

    /**
     * The list is kept by reference, not copied, so getItemCount and every click listener read
     * whatever the owner's list holds at that moment.
     */
    private List<QueryYcDdBean> successBeans;
    private int stateDd;
    private Context context;
    /**
     * Scratch values shared across all rows: each bind and each payment or detail click overwrites
     * them, so they only ever hold the last row touched. The handlers recompute them from the bean
     * right before building an intent.
     */
    private String title,zong,createTimeYc;
    private int cartcount;

    /**
     * Stores the context used for Glide, inflation and starting activities, the order list, and
     * the state flag.
     */
    public QueryAllYcDdAdapter(Context context, List<QueryYcDdBean> successBeans, int stateDd) {
        this.context = context;
        this.successBeans = successBeans;
        this.stateDd = stateDd;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes the parent but attachToRoot false, so the XML layout params are applied while
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.query_all_yc_dd_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Glide loads the picture into the row's image view; if the load fails, the shu drawable
        // is shown instead.
        Glide.with(context)
                .load(successBeans.get(position).getLitpic())
                .error(R.drawable.shu)
                .into(viewHolder.image);
        // 数量
        viewHolder.num.setText("/共" + successBeans.get(position).getCartcount() + "张");
        // 单价
        viewHolder.price.setText("￥" + successBeans.get(position).getPriceCount());
        // 地址
        viewHolder.dizhi.setText(successBeans.get(position).getVenue());
        // 时间戳转指定格式字符串 (开始)
        final int stime = successBeans.get(position).getStime();
        // Appending "000" to the seconds value multiplies it by 1000 to get the milliseconds that
        // Date expects, e.g. stime 1700 becomes 1700000 ms.
        long aLong = Long.parseLong(stime + "000");
        // Formatted with the device's default time zone and locale, since getDateToString sets
        // neither.
        String dateToString = getDateToString(aLong, "yyyy-MM-dd HH:mm");
        viewHolder.shiJian.setText("下单时间: " + dateToString);
        //时间戳转指定格式字符串 (结束)
        //订单号
        viewHolder.orderHao.setText(successBeans.get(position).getOid()); //订单号
        //商品名字
        viewHolder.title.setText(successBeans.get(position).getTitle());
        //订单状态
        final String state = successBeans.get(position).getState();
        // The state text is shown as is, and the same text picks a branch below by exact match;
        // any spelling not listed there falls to the final else.
        viewHolder.state.setText(state);
        successBeans.get(position).getOid();
        double priceCount = successBeans.get(position).getPriceCount();
        successBeans.get(position).getAid();
        title = successBeans.get(position).getTitle();
        // The truncated total computed here only lives in the shared field until the next bind or
        // click; no intent in this method is built from it directly.
        BigDecimal one = BigDecimal.valueOf(priceCount);
        // This cuts the value to two decimals and drops the rest. For example, 12.5 gives "12.50".
        // The BigDecimal is built from the double's decimal text.
        zong = one.setScale(2, RoundingMode.DOWN).toString(); //小数点转换
        //下单时间戳
        createTimeYc = Integer.toString(stime);
        //数量
        cartcount = successBeans.get(position).getCartcount();

        // Rows are recycled, so the cancel/delete button is hidden first, and only the 未付款 and 已取消
        // branches turn it back on; otherwise a reused view would keep a button from an earlier
        // order.
        viewHolder.quxiaoDelete.setVisibility(View.GONE);
        // getState() must not be null here, because equals is called on it.
        if (state.equals("未付款")) {         // 待付款
            viewHolder.state.setTextColor(Color.parseColor("#000000"));
            viewHolder.quxiaoDelete.setVisibility(View.VISIBLE);
            viewHolder.quxiaoDelete.setBackgroundResource(R.drawable.hui_bei_shape);
            viewHolder.quxiaoDelete.setText("取消订单");
            viewHolder.quxiaoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter cancels nothing itself. It only hands the order id to the
                    // listener set with RequestListener, which must be registered before this
                    // button is tapped.
                    showListener.showCancel(successBeans.get(position).getOid());
                }
            });
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setText("立即付款");
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            // Pays for the order by opening ZhiFuActivity with this row's order id, untruncated
            // total, short title, count and order time.
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the bean again at click time, using the position captured when the row
                    // was bound.
                    String state1 = successBeans.get(position).getState();
                    viewHolder.state.setText(state1);
                    String oid1 = successBeans.get(position).getOid();
                    double priceCount1 = successBeans.get(position).getPriceCount();
                    successBeans.get(position).getAid();
                    // The payment screen gets the short title, not the full title shown in the
                    // row.
                    title = successBeans.get(position).getShorttitle();
                    BigDecimal one = BigDecimal.valueOf(priceCount1);
                    // The order's own total, so 12.25 gives "12.25" and 12.5 gives "12.5". The
                    // result is the total sent to the payment screen as "zongJia".
                    zong = one.toString(); //小数点转换
                    createTimeYc = Integer.toString(stime);
                    //数量
                    cartcount = successBeans.get(position).getCartcount();
                    // Extra keys the payment screen reads: state is the int 2, while createTimeYc
                    // and shuLiang are Strings built by appending "".
                    Intent intent = new Intent(context, ZhiFuActivity.class);
                    intent.putExtra("orderIdYc", oid1);
                    intent.putExtra("zongJia", zong);
                    intent.putExtra("state", 2);
                    intent.putExtra("shortTitle", title);
                    // createTimeYc carries the raw seconds value as text, not the formatted date
                    // shown in the row.
                    intent.putExtra("createTimeYc", stime + "");
                    intent.putExtra("shuLiang", cartcount + "");
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("下单成功")) {
            // 下单成功, 订单完成, 等待处理, 处理中, 已取消 and any unmatched state all label the red button 再次预定 and
            // open the product page with the same extras.
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("再次预定");
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    // The product id is sent as a String (aid + ""). The coordinate and price-list
                    // extras are always empty strings, and the price is passed as returned by
                    // getPrice.
                    intent.putExtra("xqId",aid1+"");
                    intent.putExtra("tv_litpic",successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title",successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice",successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("订单完成")) {
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("再次预定");
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId",aid1+"");
                    intent.putExtra("tv_litpic",successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title",successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice",successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("等待处理")) {
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("再次预定");
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId",aid1+"");
                    intent.putExtra("tv_litpic",successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title",successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice",successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("申请退款")) {  // 申请退款
            // The four refund-related states below label the button 退款进度 and open
            // TkXiangQingActivity with state 2 and the order id.
            viewHolder.bottomText.setText("退款进度");
            viewHolder.bottomText.setVisibility(View.GONE);
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oid1 = successBeans.get(position).getOid();
                    // Opens the refund detail screen for this order, whose id is read from the
                    // bean at click time.
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("state",2);
                    intent.putExtra("oid",oid1);
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("退款完成")) {  // 退款完成
            viewHolder.bottomText.setText("退款进度");
            viewHolder.bottomText.setVisibility(View.GONE);
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oid1 = successBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("state",2);
                    intent.putExtra("oid",oid1);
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
                public void onClick(View v) {
                    String oid1 = successBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("state",2);
                    intent.putExtra("oid",oid1);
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
                public void onClick(View v) {
                    String oid1 = successBeans.get(position).getOid();
                    Intent intent = new Intent(context, TkXiangQingActivity.class);
                    intent.putExtra("state",2);
                    intent.putExtra("oid",oid1);
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("退款")) {
            // For 退款 the bottom button is hidden and no click listener is attached in this branch.
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("退款进度");
            viewHolder.bottomText.setVisibility(View.GONE);
        } else if (state.equals("处理中")) {
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.bottomText.setText("再次预定");
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId",aid1+"");
                    intent.putExtra("tv_litpic",successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title",successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice",successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        } else if (state.equals("已取消")) {
            // 已取消 reuses the cancel button with the label 删除订单 and wires it to the delete callback
            // instead.
            viewHolder.quxiaoDelete.setVisibility(View.VISIBLE);
            viewHolder.quxiaoDelete.setBackgroundResource(R.drawable.hui_bei_shape);
            viewHolder.quxiaoDelete.setText("删除订单");
            viewHolder.quxiaoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id goes to the listener set with RequestListener1, which must be
                    // registered before this button is tapped.
                    showListener1.showDelete(successBeans.get(position).getOid());
                }
            });
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setBackgroundResource(R.drawable.shape_all_hong);
            viewHolder.bottomText.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.quDiao.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setText("再次预定");
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId",aid1+"");
                    intent.putExtra("tv_litpic",successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title",successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice",successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        }else if (state.equals("已付款")||state.equals("等待处理")){
            // "是否退款" 否
            if (successBeans.get(position).getIs_refund().equals("否")){
                // The refund button appears only when is_refund is exactly 否, so getIs_refund()
                // must not be null. Otherwise the button is hidden, and the listener attached
                // below cannot be reached.
                viewHolder.bottomText.setText("申请退款");
                viewHolder.bottomText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomText.setVisibility(View.GONE);
            }
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the refund request screen with state 2, the order id, and the product
                    // id as a String.
                    Intent intent = new Intent(context, TuiKuanActivity.class);
                    intent.putExtra("state",2);
                    intent.putExtra("oid",successBeans.get(position).getOid());
                    intent.putExtra("aid",successBeans.get(position).getAid()+"");
                    context.startActivity(intent);
                }
            });
        } else {
            // Any state not matched above shows 再次预定 and opens the product page.
            viewHolder.bottomText.setVisibility(View.VISIBLE);
            viewHolder.bottomText.setText("再次预定");
            viewHolder.bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int aid1 = successBeans.get(position).getAid();
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId",aid1+"");
                    intent.putExtra("tv_litpic",successBeans.get(position).getLitpic());
                    intent.putExtra("tv_title",successBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",successBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice",successBeans.get(position).getPrice());
                    context.startActivity(intent);
                }
            });
        }

        // Tapping this card always opens the product page, whatever the order state.
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int aid1 = successBeans.get(position).getAid();
                Intent intent = new Intent(context, YcXqActivity.class);
                intent.putExtra("xqId",aid1+"");
                intent.putExtra("tv_litpic",successBeans.get(position).getLitpic());
                intent.putExtra("tv_title",successBeans.get(position).getTitle());
                intent.putExtra("tv_mpcoorainate","");
                intent.putExtra("tv_mprices","");
                intent.putExtra("tv_venue",successBeans.get(position).getVenue());
                intent.putExtra("tv_shouyeprice",successBeans.get(position).getPrice());
                context.startActivity(intent);
            }
        });

        // Tapping the item opens the order detail screen. It rebuilds the total, short title, time
        // and count from the bean at click time, then passes them with the state text captured at
        // bind.
        viewHolder.itemOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oid = successBeans.get(position).getOid();
                double priceCount = successBeans.get(position).getPriceCount();
                successBeans.get(position).getAid();
                title = successBeans.get(position).getShorttitle();
                BigDecimal one = BigDecimal.valueOf(priceCount);
                // The detail screen gets the total cut to two decimals, unlike the payment button:
                // 12.5 gives "12.50" here but "12.5" to ZhiFuActivity.
                zong = one.setScale(2, RoundingMode.DOWN).toString(); //小数点转换
                //预存时间转换成普通时间显示
                int stime = successBeans.get(position).getStime();
                // Same conversion as in the row: seconds times 1000 through string concatenation,
                // then formatted as yyyy-MM-dd HH:mm.
                long aLong = Long.parseLong(stime + "000");
                String dateToString = getDateToString(aLong, "yyyy-MM-dd HH:mm");
                //下单时间戳
                createTimeYc = Integer.toString(stime);
                //数量
                cartcount = successBeans.get(position).getCartcount();
                Intent intent = new Intent(context, DdXiangQingActivity.class);
                // The detail screen receives the constant 1 under stateDd.
                intent.putExtra("stateDd", 1);
                intent.putExtra("oid", oid);
                intent.putExtra("state", state);
                intent.putExtra("shiJian", dateToString);
                intent.putExtra("zongJia", zong);
                intent.putExtra("title", title);
                intent.putExtra("createTimeYc", createTimeYc + "");
                // shuLiang goes as an int extra here but as a String in the payment intent, so
                // each receiver must read it with the matching type.
                intent.putExtra("shuLiang", cartcount);
                context.startActivity(intent);
            }
        });
    }

    //时间戳转普通时间显示
    public String getDateToString(long time, String strFormat) {
        // Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
        // calls or threads. The default locale and time zone apply.
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(strFormat);
        return sf.format(d);
    }

    @Override
    public int getItemCount() {
        // The row count follows the live list size; a null list would throw here.
        return successBeans.size();
    }

    /**
     * Registers the cancel callback, replacing any earlier one. Rows bound before this call still
     * use the field at click time, so they pick up the new listener.
     */
    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    private ShowListener showListener;

    /**
     * Callback that receives the order id when 取消订单 is tapped on an unpaid order.
     */
    public interface ShowListener {
        void showCancel(String oid);
    }

    /**
     * Registers the delete callback used by cancelled orders, replacing any earlier one.
     */
    public void RequestListener1(ShowListener1 showListener1) {
        this.showListener1 = showListener1;
    }

    private ShowListener1 showListener1;

    /**
     * Callback that receives the order id when 删除订单 is tapped on a cancelled order.
     */
    public interface ShowListener1 {
        void showDelete(String oid);
    }

    /**
     * Non-static inner class that holds the row's views, so binding never has to search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView dizhi;
        private final TextView quxiaoDelete;
        private ImageView image;
        private TextView title, shiJian, num, price, orderHao, state, bottomText;
        private CardView itemOnClick;
        private LinearLayout quDiao;
        private CardView cardView;

        /**
         * Each id is looked up once in the inflated query_all_yc_dd_adapter layout. A missing id
         * leaves its field null, and binding would then throw.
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
}
