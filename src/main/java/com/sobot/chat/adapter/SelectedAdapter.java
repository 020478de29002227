/*
 * Binds each HotRecommendBean to a selected_adapter card: a Glide image, the title, sales, price,
 * venue, type and theme. When both the item's coordinate and the device's coordinates are present,
 * the card also shows the distance between them, computed with the haversine formula. Tapping a
 * card starts JQdetailsActivity with the item's fields as String extras. The current coordinates
 * are fixed in the constructor, so a new position needs a new adapter.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.HotRecommendBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.SelectedViewholder> {
    private Context context;
    private List<HotRecommendBean> hotRecommendBeans;
    /**
     * jingDu1 and weiDu1 are overwritten on each bind that has a valid coordinate. They hold only
     * the values from the last such row.
     */
    private String jingDu1;
    private String weiDu1;
    private String weiDuDq;
    private String jingDuDq;

    /**
     * weiDuDq is the current latitude and jingDuDq the current longitude. Both are decimal
     * strings, parsed on every bind.
     */
    public SelectedAdapter(Context context, List<HotRecommendBean> hotRecommendBeans, String weiDuDq, String jingDuDq) {
        this.context = context;
        this.hotRecommendBeans = hotRecommendBeans;
        this.weiDuDq = weiDuDq;
        this.jingDuDq = jingDuDq;
    }

    @NonNull
    @Override
    public SelectedViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.selected_adapter, parent, false);
        return new SelectedViewholder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SelectedViewholder viewholder, final int position) {
        // Glide loads into the recycled ImageView and replaces any earlier request for it. If the
        // load fails, the shu drawable is shown.
        Glide.with(context).load(hotRecommendBeans.get(position).getLitpic()).error(R.drawable.shu).into(viewholder.shopping_image);
        viewholder.shopping_text.setText(hotRecommendBeans.get(position).getShorttitle());
        // A zero count sets an empty string, not a hidden view. Every bound row overwrites the
        // text, so no recycled label survives.
        if (hotRecommendBeans.get(position).getYisho() == 0) {
            viewholder.shopping_sold.setText("");
        } else {
            viewholder.shopping_sold.setText("销量" + " " + hotRecommendBeans.get(position).getYisho());
        }
        // The price is turned into a String with + "". If checkcountname accepts it, the price and
        // yes_find views are hidden; otherwise both are shown. shopping_price gets the same text
        // in both branches.
        if (PhoneYzUtils.checkcountname(hotRecommendBeans.get(position).getShouyeprice() + "")) {

            viewholder.price.setVisibility(View.GONE);
            viewholder.yes_find.setVisibility(View.GONE);
            viewholder.shopping_price.setText(hotRecommendBeans.get(position).getShouyeprice()+"");

        }else {
            viewholder.price.setVisibility(View.VISIBLE);
            viewholder.yes_find.setVisibility(View.VISIBLE);
            viewholder.shopping_price.setText(hotRecommendBeans.get(position).getShouyeprice()+"");
        }
        viewholder.touLayout.setBackgroundResource(R.drawable.jq_shape);
        // An alpha of 150 out of 255 makes the jq_shape background about 59% opaque.
        viewholder.touLayout.getBackground().setAlpha(150);
        viewholder.touLayout1.setBackgroundResource(R.drawable.jq_shape);
        viewholder.touLayout1.getBackground().setAlpha(150);
        viewholder.shopping_address.setText(hotRecommendBeans.get(position).getShortvenue());
        viewholder.textType.setText(hotRecommendBeans.get(position).getJqtype());
        viewholder.zhuTi.setText(hotRecommendBeans.get(position).getZhuti());
        // aid is read once at bind time. The other extras are read from the list when the click
        // happens.
        final int aid = hotRecommendBeans.get(position).getAid();
        viewholder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building or starting the Intent is caught and dropped, so
                // the tap then does nothing.
                try {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    intent.putExtra("shouyeprice",hotRecommendBeans.get(position).getShouyeprice()+"");
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("tv_litpic", hotRecommendBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", hotRecommendBeans.get(position).getShorttitle());
                    intent.putExtra("tv_mpcoorainate", hotRecommendBeans.get(position).getMpcoordinate());
                    intent.putExtra("tv_mprices", hotRecommendBeans.get(position).getMprices() + "");
                    intent.putExtra("tv_venue", hotRecommendBeans.get(position).getVenue());
                    // Unlike "shouyeprice", this extra passes getShouyeprice() without + "", so
                    // its type is the getter's own type.
                    intent.putExtra("tv_shouyeprice", hotRecommendBeans.get(position).getShouyeprice());
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        // mpcoordinate is "longitude,latitude": split[0] goes to jingDu1, which the code treats as
        // longitude. It must be parsed as the second argument of GetDistance.
        String mpcoordinate = hotRecommendBeans.get(position).getMpcoordinate();
        if (!TextUtils.isEmpty(mpcoordinate) && !TextUtils.isEmpty(jingDuDq) && !TextUtils.isEmpty(weiDuDq)) {
            String[] split = mpcoordinate.split(",");
            // A distance is shown only when there are exactly two non-empty parts around one
            // comma. Otherwise textType1 is hidden.
            if (split.length == 2 && !split[0].isEmpty() && !split[1].isEmpty()) {
                jingDu1 = split[0];
                weiDu1 = split[1];
                // A part that is not a number makes parseDouble throw NumberFormatException. This
                // is not caught in onBindViewHolder.
                double v1 = Double.parseDouble(jingDu1);
                double v2 = Double.parseDouble(weiDu1);
                double v3 = Double.parseDouble(jingDuDq);
                double v4 = Double.parseDouble(weiDuDq);
                // Latitudes go first: for example, with "116.40,39.90" as the item's coordinate
                // and the device at longitude 116.40, latitude 39.90, the result is 0.0.
                double distance = GetDistance(v2, v1, v4, v3);
                // CEILING rounds the distance up to one decimal, so 3.21 km shows as "3.3" and 3.0
                // shows as "3.0". new BigDecimal(double) takes the exact binary value first.
                String s = new BigDecimal(distance).setScale(1, RoundingMode.CEILING).toString();
                viewholder.textType1.setText("距离我" + s + "km");
                viewholder.textType1.setVisibility(View.VISIBLE);

            } else {
                viewholder.textType1.setVisibility(View.GONE);
            }
        } else {
            viewholder.textType1.setVisibility(View.GONE);
        }

    }


    /**
     * The radius is in km, so GetDistance returns km.
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Converts degrees to radians, for example 180 to π.
     */
    private static double rad(double d) {

        return d * Math.PI / 180.0;
    }

    // Great-circle distance in km (haversine formula)
    public double GetDistance(double lat1, double lng1, double lat2, double lng2) {

        // All four inputs are in degrees. a is the latitude difference and b the longitude
        // difference, both in radians.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // s is the central angle, 2·asin(√(sin²(a/2) + cos φ1·cos φ2·sin²(b/2))). Two points 1° of
        // latitude apart give about 0.01745 rad, or about 111.3 km once multiplied by
        // EARTH_RADIUS.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    @Override
    public int getItemCount() {
        return hotRecommendBeans.size();
    }

    public class SelectedViewholder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView shopping_sold;
        private TextView shopping_price;
        private TextView shopping_text;
        private TextView shopping_address;
        private LinearLayout itemLayout;
        private TextView textType;
        private RelativeLayout touLayout;
        private TextView zhuTi;
        private TextView textType1;
        private RelativeLayout touLayout1;
        private TextView price;
        private TextView yes_find;

        public SelectedViewholder(@NonNull View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            shopping_sold = itemView.findViewById(R.id.shopping_sold);
            shopping_price = itemView.findViewById(R.id.shopping_price);
            shopping_text = itemView.findViewById(R.id.shopping_text);
            shopping_address = itemView.findViewById(R.id.shopping_address);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            textType = itemView.findViewById(R.id.textType);
            touLayout = itemView.findViewById(R.id.touLayout);
            zhuTi = itemView.findViewById(R.id.zhuTi);
            textType1 = itemView.findViewById(R.id.textType1);
            touLayout1 = itemView.findViewById(R.id.touLayout1);
            price = itemView.findViewById(R.id.price);
            yes_find = itemView.findViewById(R.id.yes_find);
        }
    }
}
