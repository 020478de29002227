/*
 * Shows a mixed list of SYSearchBean search results in a RecyclerView, with one of two row layouts
 * chosen per item from its getYcjq value. getItemViewType picks the layout and onCreateViewHolder
 * inflates it. onBindViewHolder then fills either the yc-suffixed views or the plain views, and
 * appends a distance in km that GetDistance computes from the item's mpcoordinate and the
 * coordinates saved in the "CityJdWd" preferences. Tapping a row opens YcXqActivity or
 * JQdetailsActivity, with the item's fields passed as extras. The list is kept by reference and is
 * not copied, so the adapter reads whatever the caller's list holds at bind and click time.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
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
import com.sobot.chat.bean.SYSearchBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class AllShowSearchAdapter extends RecyclerView.Adapter<AllShowSearchAdapter.ViewHolder> {
    private Context context;
    /**
     * These hold only the view and holder from the latest onCreateViewHolder call. Each call
     * overwrites them; RecyclerView works with the holder that is returned, not with these fields.
     */
    private View inflate;
    private List<SYSearchBean> jqSearchBeans;
    private ViewHolder viewHolder;
    /**
     * VALUE1 is used for items whose getYcjq equals "景区" and selects for_you_adapter. VALUE2 is
     * used for every other value and selects yc_searcher_adapter.
     */
    public static final int VALUE1 = 1;
    public static final int VALUE2 = 2;
    /**
     * The current location is re-read from preferences on every bind. It is stored in fields, but
     * only the bind that read it uses it.
     */
    private String weiDuDq;
    private String jingDuDq;

    /**
     * These are the coordinate parts of the item most recently bound with a two-part mpcoordinate.
     */
    private String weiDu1;
    private String jingDu1;

    public AllShowSearchAdapter(Context context, List<SYSearchBean> jqSearchBeans) {
        this.context = context;
        this.jqSearchBeans = jqSearchBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VALUE2) {
            inflate = LayoutInflater.from(context).inflate(R.layout.yc_searcher_adapter, parent, false);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.for_you_adapter, parent, false);
        }
        viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
       // An exception anywhere in binding ends the bind silently. Views already set keep the
       // values they were given before the throw.
       try {
           final int aid = jqSearchBeans.get(position).getAid();

           // The listener reads the list at click time through the captured position, while aid is
           // fixed at bind time.
           viewHolder.linearDetails.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Items whose ycjq is "演出" send their id as "xqId" to YcXqActivity. All other
                   // items send it as "aid" to JQdetailsActivity. Both send the same tv_ extras,
                   // with tv_mprices empty.
                   if ("演出".equals(jqSearchBeans.get(position).getYcjq())) {
                       Intent intent = new Intent(context, YcXqActivity.class);
                       intent.putExtra("xqId", "" + aid);
                       intent.putExtra("tv_litpic",jqSearchBeans.get(position).getLitpic());
                       intent.putExtra("tv_title",jqSearchBeans.get(position).getTitle());
                       intent.putExtra("tv_mpcoorainate", jqSearchBeans.get(position).getMpcoordinate());
                       intent.putExtra("tv_mprices", "");
                       intent.putExtra("tv_venue", jqSearchBeans.get(position).getVenue());
                       intent.putExtra("tv_shouyeprice", jqSearchBeans.get(position).getShouyeprice());
                       context.startActivity(intent);
                   } else {
                       Intent intent = new Intent(context, JQdetailsActivity.class);
                       intent.putExtra("aid", "" + aid);
                       intent.putExtra("tv_litpic",jqSearchBeans.get(position).getLitpic());
                       intent.putExtra("tv_title",jqSearchBeans.get(position).getTitle());
                       intent.putExtra("tv_mpcoorainate", jqSearchBeans.get(position).getMpcoordinate());
                       intent.putExtra("tv_mprices","");
                       intent.putExtra("tv_venue", jqSearchBeans.get(position).getVenue());
                       intent.putExtra("tv_shouyeprice",jqSearchBeans.get(position).getShouyeprice());
                       context.startActivity(intent);
                   }
               }
           });

           // Items marked "演出" fill the yc views and show the time. The status label is hidden
           // when spzt is "项目结束". The else branch makes it visible again, because a recycled
           // holder may still have it hidden from an earlier item.
           if ("演出".equals(jqSearchBeans.get(position).getYcjq())) {
               viewHolder.shijian.setText(jqSearchBeans.get(position).getUptime());
               Glide.with(context).
                       load(jqSearchBeans.get(position).getLitpic()).error(R.drawable.shu).into(viewHolder.shopping_image_yc);
               viewHolder.titleHot_yc.setText(jqSearchBeans.get(position).getShorttitle());
               viewHolder.jianJie_yc.setText(jqSearchBeans.get(position).getVenue());
               viewHolder.priceHot_yc.setText(jqSearchBeans.get(position).getShouyeprice() + "");
               if ("项目结束".equals(jqSearchBeans.get(position).getSpzt())) {
                   viewHolder.cityHot_biao.setVisibility(View.GONE);
               }else {
                   viewHolder.cityHot_biao.setVisibility(View.VISIBLE);
                   viewHolder.cityHot_biao.setText(jqSearchBeans.get(position).getSpzt());
                   viewHolder.cityHot_biao.setBackgroundResource(R.drawable.c_shape);

               }
           } else {
               // All other items fill the plain views. cityHot shows spzt directly, and redu shows
               // "热度 " followed by the click count.
               Glide.with(context).
                       load(jqSearchBeans.get(position).getLitpic()).error(R.drawable.shu).into(viewHolder.shopping_image);
               viewHolder.titleHot.setText(jqSearchBeans.get(position).getShorttitle());
               viewHolder.jianJie.setText(jqSearchBeans.get(position).getVenue());
               viewHolder.priceHot.setText(jqSearchBeans.get(position).getShouyeprice() + "");
               viewHolder.cityHot.setText(jqSearchBeans.get(position).getSpzt());
               viewHolder.redu.setText("热度 " + jqSearchBeans.get(position).getClick());

           }
           jqSearchBeans.get(position).getShouyeprice();

           jqSearchBeans.get(position).getClick();
           jqSearchBeans.get(position).getYcjq();
           SharedPreferences cityJdWd = context.getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);
           //存入的当前城市
           weiDuDq = cityJdWd.getString("weiDuDq", "");
           jingDuDq = cityJdWd.getString("jingDuDq", "");
           //距离
           //从网络中取出的经纬度
           String mpcoordinate = jqSearchBeans.get(position).getMpcoordinate();
           // If either the item's coordinate or the stored location is empty, the address shows
           // only the short venue.
           if (TextUtils.isEmpty(mpcoordinate) || TextUtils.isEmpty(jingDuDq) || TextUtils.isEmpty(weiDuDq)) {
               viewHolder.address.setText(jqSearchBeans.get(position).getShortvenue());
           } else {
               // The venue-only text is set first, so it stays on screen when the coordinate does
               // not split into two non-empty parts or a parseDouble throws.
               viewHolder.address.setText(jqSearchBeans.get(position).getShortvenue());
               // The first comma part is passed to GetDistance as lng1 and the second as lat1; the
               // stored jingDuDq and weiDuDq become lng2 and lat2.
               String[] split = mpcoordinate.split(",");
               if (split.length == 2 && !split[0].isEmpty() && !split[1].isEmpty()) {
                   jingDu1 = split[0];
                   weiDu1 = split[1];
                   double d1 = Double.parseDouble(jingDu1);
                   double d2 = Double.parseDouble(weiDu1);
                   double d3 = Double.parseDouble(jingDuDq);
                   double d4 = Double.parseDouble(weiDuDq);

                   double greateCircleFDistance = GetDistance(d2, d1, d4, d3);
                   BigDecimal bigDecimal = new BigDecimal(greateCircleFDistance);
                   // The exact decimal value of the double is rounded up to one place. For
                   // example, 3.21 becomes "3.3", giving "3.3km · " followed by the short venue.
                   String km = bigDecimal.setScale(1, RoundingMode.CEILING).toString();
                   viewHolder.address.setText(km + "km · " + jqSearchBeans.get(position).getShortvenue());
               }
           }
       }catch (Exception e){}
    }

    @Override
    public int getItemViewType(int position) {
        // equals is called on getYcjq, and only "景区" yields VALUE1. Any other text, "演出" included,
        // yields VALUE2.
        if (jqSearchBeans.get(position).getYcjq().equals("景区")) {
            return VALUE1;
        } else {
            return VALUE2;
        }
    }

    @Override
    public int getItemCount() {
        return jqSearchBeans.size();
    }

    /**
     * One holder class looks up the ids of both layouts. findViewById returns null for any id that
     * the inflated layout does not contain.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView titleHot;
        private TextView jianJie;
        private TextView shopping_address;
        private LinearLayout linearDetails;
        private TextView priceHot;
        private TextView shijian;
        private TextView cityHot;
        private ImageView shopping_image_yc;
        private TextView titleHot_yc;
        private TextView jianJie_yc;
        private TextView priceHot_yc;
        private TextView cityHot_biao;
        private TextView redu;
        private final TextView address;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            titleHot = itemView.findViewById(R.id.titleHot);
            jianJie = itemView.findViewById(R.id.jianJie);
            cityHot = itemView.findViewById(R.id.cityHot);
            priceHot = itemView.findViewById(R.id.priceHot);
            shopping_address = itemView.findViewById(R.id.pingFen);
            redu = itemView.findViewById(R.id.redu);
            linearDetails = itemView.findViewById(R.id.linearDetails);

            shijian = itemView.findViewById(R.id.shijian);
            cityHot_biao = itemView.findViewById(R.id.cityHot_biao);
            shopping_image_yc = itemView.findViewById(R.id.shopping_image_yc);
            titleHot_yc = itemView.findViewById(R.id.titleHot_yc);
            jianJie_yc = itemView.findViewById(R.id.jianJie_yc);
            priceHot_yc = itemView.findViewById(R.id.priceHot_yc);
            address = itemView.findViewById(R.id.address);
        }
    }

    /**
     * Computes the haversine great-circle distance in km, from inputs in degrees, on a sphere of
     * radius 6378.137. For example, latitudes 30 and 31 at the same longitude give a ≈ 0.017453
     * rad and b = 0, so s = a, and 0.017453 × 6378.137 ≈ 111.3 km.
     */
    public double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;
        double a = radLat1 - radLat2;
        double b = lng1 * Math.PI / 180.0 - lng2 * Math.PI / 180.0;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * 6378.137;
        return s;
    }
}
