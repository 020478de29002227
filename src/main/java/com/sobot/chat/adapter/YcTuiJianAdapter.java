/*
 * Binds YYYcBean items into selected_adapter1 rows showing the picture, short title, sales count,
 * price, uptime and, when coordinates are available, the distance from the current location. The
 * constructor takes the current latitude and longitude as strings. onBindViewHolder parses those
 * together with each item's mpcoordinate and passes them to GetDistance, a haversine calculation
 * in kilometres. ViewHolder records the layout's original price text colors, so a bind can switch
 * recycled rows between white and those colors. Tapping a row opens YcXqActivity with the item's
 * fields as extras.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.YYYcBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 为首页推荐的适配器
 */

public class YcTuiJianAdapter extends RecyclerView.Adapter<YcTuiJianAdapter.ViewHolder> {
    /**
     * Scratch holders for the current item's coordinate parts, overwritten on each bind that
     * computes a distance.
     */
    private String jingDu1, weiDu1;


    private Context context;
    private List<YYYcBean> yyYcBeans;
    /**
     * The current latitude and longitude as strings; if either is empty, no row shows a distance.
     */
    private String weiDuDq;
    private String jingDuDq;


    public YcTuiJianAdapter(Context context, List<YYYcBean> yyYcBeans, String weiDuDq, String jingDuDq) {
        this.context = context;
        this.yyYcBeans = yyYcBeans;
        this.weiDuDq = weiDuDq;
        this.jingDuDq = jingDuDq;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建缓存控件
        View view = LayoutInflater.from(context).inflate(R.layout.selected_adapter1, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        Glide.with(context).load(yyYcBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.shopping_text.setText(yyYcBeans.get(i).getShorttitle());
        // A sales count of 0 leaves the label empty. Any other value shows as, for example, "销量
        // 12" for a count of 12.
        if (yyYcBeans.get(i).getYisho() == 0) {
            holder.shopping_sold.setText("");
        } else {
            holder.shopping_sold.setText("销量 " + yyYcBeans.get(i).getYisho());
        }

        holder.touLayout1.setBackgroundResource(R.drawable.jq_shape);
        // setAlpha takes 0 to 255, so 150 makes the jq_shape background about 59% opaque.
        holder.touLayout1.getBackground().setAlpha(150);

        //     收费类型
        boolean b;
        // When checkcountname accepts the price string, the price and yes_find labels turn white.
        // Otherwise they get back the colors saved in the holder, so a recycled row does not keep
        // the white from a previous item.
        b = PhoneYzUtils.checkcountname("" + yyYcBeans.get(i).getShouyeprice());
        if (b) {
            holder.price.setTextColor(Color.parseColor("#ffffff"));
            holder.yes_find.setTextColor(Color.parseColor("#ffffff"));
            holder.shopping_price.setText("" + yyYcBeans.get(i).getShouyeprice());
        } else {
            holder.price.setTextColor(holder.priceColors);
            holder.yes_find.setTextColor(holder.yesFindColors);
            holder.shopping_price.setText("" + yyYcBeans.get(i).getShouyeprice());

        }

        // shopping_address shows the uptime value, not the venue.
        holder.shopping_address.setText(yyYcBeans.get(i).getUptime());
        // These values are captured at bind time for the plain extras, while the tv_ extras are
        // read from the list through position i when the row is tapped.
        final String shorttitle = yyYcBeans.get(i).getShorttitle();
        final int id = yyYcBeans.get(i).getId();
        final String venue = yyYcBeans.get(i).getVenue();
        final String uptime = yyYcBeans.get(i).getUptime();
        final String spzt = yyYcBeans.get(i).getSpzt();
        // zhuTi is hidden for every row.
        holder.zhuTi.setVisibility(View.GONE);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, YcXqActivity.class);
                intent.putExtra("xqId", "" + id);
                intent.putExtra("shorttitle", shorttitle);
                intent.putExtra("venue", venue);
                intent.putExtra("uptime", uptime);
                intent.putExtra("spzt", spzt);
                intent.putExtra("tv_litpic", yyYcBeans.get(i).getLitpic());
                intent.putExtra("tv_title", yyYcBeans.get(i).getShorttitle());
                intent.putExtra("tv_mpcoorainate", yyYcBeans.get(i).getMpcoordinate());
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", yyYcBeans.get(i).getVenue());
                intent.putExtra("tv_shouyeprice", yyYcBeans.get(i).getShouyeprice());
                context.startActivity(intent);
            }
        });
//算出距离我的距离
        String mpcoordinate = yyYcBeans.get(i).getMpcoordinate();
        // Any empty input hides the distance label, which also clears a distance left by a
        // recycled row.
        if (TextUtils.isEmpty(mpcoordinate) || TextUtils.isEmpty(jingDuDq) || TextUtils.isEmpty(weiDuDq)) {
            holder.textType1.setVisibility(View.GONE);
        } else {
            String[] split = mpcoordinate.split(",");
            // The coordinate must split into exactly two non-empty parts. The first part is used
            // as longitude and the second as latitude, e.g. "116.4,39.9". Double.parseDouble
            // throws NumberFormatException on text that is not a number.
            if (split.length == 2 && !split[0].isEmpty() && !split[1].isEmpty()) {
                jingDu1 = split[0];
                weiDu1 = split[1];
                double lon1 = Double.parseDouble(jingDu1);
                double lat1 = Double.parseDouble(weiDu1);
                double lon2 = Double.parseDouble(jingDuDq);
                double lat2 = Double.parseDouble(weiDuDq);
                double distance = GetDistance(lat1, lon1, lat2, lon2);
                BigDecimal b1 = new BigDecimal(distance);
                // CEILING rounds up to one decimal, so a distance of 111.3195 km is shown as 111.4
                // and the shown value is never below the computed one.
                String redius2 = b1.setScale(1, RoundingMode.CEILING).toString();
                holder.textType1.setText("距离我" + redius2 + "km");
                holder.textType1.setVisibility(View.VISIBLE);
            } else {
                holder.textType1.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return yyYcBeans.size();
    }

    /**
     * priceColors and yesFindColors are read from the freshly inflated views before any bind
     * changes them. This gives the default colors that the price branch restores.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView shopping_sold;
        private TextView shopping_price;
        private TextView shopping_text;
        private TextView shopping_address;
        private LinearLayout itemLayout;
        private TextView zhuTi;
        private TextView textType1;
        private RelativeLayout touLayout1;
        private TextView price;
        private TextView yes_find;
        private ColorStateList priceColors, yesFindColors;

        public ViewHolder(View view) {
            super(view);
            shopping_image = view.findViewById(R.id.shopping_image);
            shopping_sold = view.findViewById(R.id.shopping_sold);
            shopping_price = view.findViewById(R.id.shopping_price);
            shopping_text = view.findViewById(R.id.shopping_text);
            shopping_address = view.findViewById(R.id.shopping_address);
            itemLayout = view.findViewById(R.id.itemLayout);
            zhuTi = view.findViewById(R.id.zhuTi);
            textType1 = view.findViewById(R.id.textType1);
            touLayout1 = view.findViewById(R.id.touLayout1);
            price = view.findViewById(R.id.price);
            yes_find = view.findViewById(R.id.yes_find);
            priceColors = price.getTextColors();
            yesFindColors = yes_find.getTextColors();
        }
    }

    // 半正矢公式计算两点间的球面距离（千米）
    public double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        // Multiplying by this factor equals multiplying by pi/180, which turns degrees into the
        // radians that Math.sin and Math.cos expect.
        double radLat1 = lat1 * 0.017453292519943295;
        double radLat2 = lat2 * 0.017453292519943295;
        // h is the haversine of the central angle, and 2·atan2(√h, √(1−h)) recovers the angle;
        // multiplied by the 6378.137 km radius, it gives the distance. For example, two points one
        // degree of latitude apart on the same meridian give an angle of 0.0174533 rad, which is
        // about 111.32 km.
        double h = Math.pow(Math.sin((radLat2 - radLat1) / 2.0), 2.0) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin((lng2 * 0.017453292519943295 - lng1 * 0.017453292519943295) / 2.0), 2.0);
        // 地球半径千米
        return Math.atan2(Math.sqrt(h), Math.sqrt(1.0 - h)) * 2.0 * 6378.137;
    }
}
