/*
 * Lists browsing-history entries (HistoryDataBean) as cards grouped under time headers, with an
 * optional distance from a stored current position. onBindViewHolder fills each card and shows the
 * time header only when an item's time differs from the previous item's. It reads the current
 * coordinates from the "CityJdWd" preferences and passes them, with the coordinates in the item's
 * address, to GetDistance. It also wires the card and the gouPiao view to open a detail screen
 * chosen by the item type. The constructor's list is read by index on each bind, so its order
 * decides the grouping.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.customView.StarBar;
import com.sobot.chat.sqliteBean.HistoryDataBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private Context context;
    private List<HistoryDataBean> dataBeans;
    /**
     * Current coordinates, refilled from SharedPreferences on each bind and used only inside
     * onBindViewHolder.
     */
    private String weiDuDq;
    private String jingDuDq;
    /**
     * Comma parts of the current item's address, overwritten on each bind that has a two-part
     * address.
     */
    private String jingDu1, weiDu1;

    public HistoryAdapter(Context context, List<HistoryDataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.history_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(context).load(dataBeans.get(position).getImage()).error(R.drawable.shu).into(holder.shopping_image);
        holder.juLi.setText(dataBeans.get(position).getDiZhi());
        holder.price.setText(dataBeans.get(position).getXianPrice());
        holder.title.setText(dataBeans.get(position).getTitle());
        holder.weizhi.setText(dataBeans.get(position).getDiZhi());
        holder.main_time.setText(dataBeans.get(position).getTime());
        // Header rule: row 0 always shows its header, with a fixed label in place of its time. A
        // later row shows a header only when getTime() differs from the previous row's, so entries
        // with equal times must be adjacent to share one. Example: times A, A, B show headers on
        // rows 0 and 2.
        if (position == 0) {
            holder.ll.setVisibility(View.VISIBLE);
            holder.main_time.setText("今天");
        } else {
            if (dataBeans.get(position).getTime().equals(dataBeans.get(position - 1).getTime())) {
                holder.ll.setVisibility(View.GONE);
            } else {
                holder.ll.setVisibility(View.VISIBLE);
            }
        }
        // Read on every bind; an empty or missing value for either key skips the distance.
        SharedPreferences share = context.getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);
        weiDuDq = share.getString("weiDuDq", "");
        jingDuDq = share.getString("jingDuDq", "");
        final String address = dataBeans.get(position).getAddress();
        // A distance needs a non-empty address and both current coordinates; otherwise the
        // distance text is cleared and the location icon hidden.
        if (!TextUtils.isEmpty(address) && (!TextUtils.isEmpty(jingDuDq)) && (!TextUtils.isEmpty(weiDuDq))) {
            // Only an address with exactly two non-empty comma parts gets a distance, and each
            // part must parse as a double, or parseDouble throws NumberFormatException.
            String[] split = address.split(",");
            if (split.length == 2) {
                if (!split[0].isEmpty() && !split[1].isEmpty()) {
                    jingDu1 = split[0];
                    weiDu1 = split[1];
                    // Part 0 is passed as GetDistance's lonA and part 1 as latA; the stored values
                    // go in the same way, with weiDuDq as latB and jingDuDq as lonB.
                    double jd2 = Double.parseDouble(jingDu1);
                    double wd2 = Double.parseDouble(weiDu1);
                    double jd1 = Double.parseDouble(jingDuDq);
                    double wd1 = Double.parseDouble(weiDuDq);
                    double distance = GetDistance(wd2, jd2, wd1, jd1);
                    // new BigDecimal(double) keeps the exact binary value and CEILING rounds up to
                    // one decimal. So 3.21 km shows as "3.3km", and even 3.2, stored as slightly
                    // above 3.2, shows as "3.3km"; 0.0 gives "0.0km".
                    BigDecimal bigDecimal = new BigDecimal(distance);
                    BigDecimal bigDecimal1 = bigDecimal.setScale(1, RoundingMode.CEILING);
                    String zhuanHuan = bigDecimal1.toString();
                    holder.juLi1.setText(zhuanHuan + "km");
                    holder.juLi1.setVisibility(View.VISIBLE);
                    holder.weizhi1.setVisibility(View.VISIBLE);
                } else {
                    holder.juLi1.setVisibility(View.GONE);
                    holder.weizhi1.setVisibility(View.GONE);
                }
            } else {
                holder.juLi1.setVisibility(View.GONE);
                holder.weizhi1.setVisibility(View.GONE);
            }

        } else {
            holder.juLi1.setText("");
            holder.weizhi1.setVisibility(View.GONE);
        }
        // Captured as finals so the click listeners below can use them.
        final String aid = dataBeans.get(position).getAid();
        final String shouyeprice = dataBeans.get(position).getXianPrice();

        // Type "jq" opens JQdetailsActivity, keyed by "aid" plus "shouyeprice", and any other type
        // opens YcXqActivity, keyed by "xqId". In both branches the card and the gouPiao view
        // start the same intent, and the remaining extras carry the item's image, title, address,
        // prices and venue.
        if (dataBeans.get(position).getType().equals("jq")) {
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    intent.putExtra("aid", "" + aid);
                    intent.putExtra("shouyeprice", "" + shouyeprice);
                    intent.putExtra("tv_litpic", dataBeans.get(position).getImage());
                    intent.putExtra("tv_title", dataBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", dataBeans.get(position).getAddress());
                    intent.putExtra("tv_mprices", dataBeans.get(position).getYuanPrice());
                    intent.putExtra("tv_venue", dataBeans.get(position).getDiZhi());
                    intent.putExtra("tv_shouyeprice", dataBeans.get(position).getXianPrice());
                    context.startActivity(intent);
                }
            });
            holder.gouPiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    intent.putExtra("aid", "" + aid);
                    intent.putExtra("shouyeprice", "" + shouyeprice);
                    intent.putExtra("tv_litpic", dataBeans.get(position).getImage());
                    intent.putExtra("tv_title", dataBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", dataBeans.get(position).getAddress());
                    intent.putExtra("tv_mprices", dataBeans.get(position).getYuanPrice());
                    intent.putExtra("tv_venue", dataBeans.get(position).getDiZhi());
                    intent.putExtra("tv_shouyeprice", dataBeans.get(position).getXianPrice());
                    context.startActivity(intent);
                }
            });
        } else {

            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId", "" + aid);
                    intent.putExtra("tv_litpic", dataBeans.get(position).getImage());
                    intent.putExtra("tv_title", dataBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", dataBeans.get(position).getAddress());
                    intent.putExtra("tv_mprices", dataBeans.get(position).getYuanPrice());
                    intent.putExtra("tv_venue", dataBeans.get(position).getDiZhi());
                    intent.putExtra("tv_shouyeprice", dataBeans.get(position).getXianPrice());
                    context.startActivity(intent);
                }
            });
            holder.gouPiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, YcXqActivity.class);
                    intent.putExtra("xqId", "" + aid);
                    intent.putExtra("tv_litpic", dataBeans.get(position).getImage());
                    intent.putExtra("tv_title", dataBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", dataBeans.get(position).getAddress());
                    intent.putExtra("tv_mprices", dataBeans.get(position).getYuanPrice());
                    intent.putExtra("tv_venue", dataBeans.get(position).getDiZhi());
                    intent.putExtra("tv_shouyeprice", dataBeans.get(position).getXianPrice());
                    context.startActivity(intent);
                }
            });
        }
        // The star bar always shows a fixed 4.5 with clicks disabled, independent of the item.
        float r = (float) 4.5;
        holder.xingXing.setClickAble(false);
        holder.xingXing.setStarMark(r);

    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView title;
        private TextView juLi;
        private TextView price;
        private TextView yuanJia;
        private TextView gouPiao;
        private TextView weizhi;
        private TextView juLi1;
        private CardView cardView;
        private ImageView weizhi1;
        private final LinearLayout ll;
        private TextView main_time;
        private StarBar xingXing;

        public ViewHolder(View view) {
            super(view);
            shopping_image = view.findViewById(R.id.shopping_image);
            title = view.findViewById(R.id.title);
            juLi = view.findViewById(R.id.juLi);
            price = view.findViewById(R.id.price);
            yuanJia = view.findViewById(R.id.yuanJia);
            gouPiao = view.findViewById(R.id.gouPiao);
            weizhi = view.findViewById(R.id.juLi);
            juLi1 = view.findViewById(R.id.juLi1);
            cardView = view.findViewById(R.id.cardView);
            weizhi1 = view.findViewById(R.id.weizhi1);
            ll = view.findViewById(R.id.main_ll);
            main_time = view.findViewById(R.id.main_time);
            xingXing = view.findViewById(R.id.xingXing);
        }
    }

    /**
     * Haversine distance in km between two points given in degrees (earth radius 6378.137 km).
     */
    public static double GetDistance(double latA, double lonA, double latB, double lonB) {
        // 0.017453292519943295 is π/180, which converts degrees to radians.
        double radLatA = latA * 0.017453292519943295;
        double radLatB = latB * 0.017453292519943295;
        // h is the haversine term: sin² of half the latitude difference plus
        // cos(latA)·cos(latB)·sin² of half the longitude difference, ranging from 0 to 1.
        double h = Math.pow(Math.sin((radLatB - radLatA) / 2.0), 2.0) + Math.cos(radLatA) * Math.cos(radLatB)
                * Math.pow(Math.sin((lonB * 0.017453292519943295 - lonA * 0.017453292519943295) / 2.0), 2.0);
        // 2·atan2(√h, √(1−h)) is the central angle in radians, and multiplying by the radius gives
        // km. Identical points give h = 0 and so 0 km.
        return Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0 * 6378.137;
    }
}
