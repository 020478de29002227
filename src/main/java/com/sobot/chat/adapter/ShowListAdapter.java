/*
 * Binds JingQuListBean entries into cards that show an image, short title, theme, heat count,
 * price, type label and a venue line, and opens JQdetailsActivity with the entry's fields when a
 * card is tapped. The venue line gets a distance prefix in km only when the entry's coordinates
 * and a reference point stored in the "CityJdWd" shared preferences are all present. GetDistance
 * computes that distance with the haversine formula on a sphere of equatorial radius. All binding
 * runs inside one try block that ignores its exception, so a failure part-way through leaves the
 * row with whatever was set before it, including stale text on a recycled view.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.sobot.chat.bean.JingQuListBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ShowListAdapter extends RecyclerView.Adapter<ShowListAdapter.ShowListViewHolder> {

    private Context context;


    private List<JingQuListBean> jingQuListBeans;
    /**
     * These are scratch values, overwritten on every bind. They hold only the last bound row's
     * data and are not read outside onBindViewHolder.
     */
    private String shorttitle, weiDuDq, jingDuDq;


    public ShowListAdapter(Context context, List<JingQuListBean> jingQuListBeans) {
        this.context = context;
        this.jingQuListBeans = jingQuListBeans;
    }


    @Override
    public ShowListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_list_adapter, viewGroup, false);
        return new ShowListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ShowListViewHolder holder, final int i) {

        try {


            // Read again on every bind. The reference point is stored as strings under weiDuDq
            // (latitude) and jingDuDq (longitude).
            final SharedPreferences sharedPreferences1 = context.getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);

            shorttitle = jingQuListBeans.get(i).getShorttitle();


            // Glide shows the shu drawable when the image fails to load.
            Glide.with(context).load(jingQuListBeans.get(i).getLitpic())
                    .error(R.drawable.shu)
                    .into(holder.shopping_image);





            holder.titleHot.setText(shorttitle);




            holder.jianJie.setText(jingQuListBeans.get(i).getZhuti());


            holder.cityHot_biao.setText("热度 "+jingQuListBeans.get(i).getClick());

            // The price text is the same in both branches; only the visibility of priceO and qi
            // depends on what checkcountname returns. A null price becomes the text "null" through
            // string concatenation.
            if (PhoneYzUtils.checkcountname("" + jingQuListBeans.get(i).getShouyeprice())) {
                holder.priceO.setVisibility(View.GONE);
                holder.qi.setVisibility(View.GONE);
                holder.priceHot.setText("" + jingQuListBeans.get(i).getShouyeprice());
            } else {
                holder.priceO.setVisibility(View.VISIBLE);
                holder.qi.setVisibility(View.VISIBLE);
                holder.priceHot.setText("" + jingQuListBeans.get(i).getShouyeprice());
            }

            String clickHot = "" + jingQuListBeans.get(i).getClick();//热度


            holder.touLayout.setBackgroundResource(R.drawable.jq_shape);
            // An alpha of 150 out of 255 makes the header background about 59% opaque. It must
            // come after setBackgroundResource so that it applies to the drawable just set.
            holder.touLayout.getBackground().setAlpha(150);

            holder.textType.setText(jingQuListBeans.get(i).getJqtype());


            // aid is captured at bind time, while the other extras are read from the list at click
            // time using the bound position i.
            final int aid = jingQuListBeans.get(i).getAid();
            final String jqtype = jingQuListBeans.get(i).getJqtype();


            holder.JQDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    // The price is sent twice, under the keys shouyeprice and tv_shouyeprice. aid
                    // and mprices are sent as strings.
                    intent.putExtra("shouyeprice", jingQuListBeans.get(i).getShouyeprice());
                    intent.putExtra("aid", "" + aid);
                    intent.putExtra("tv_litpic", jingQuListBeans.get(i).getLitpic());
                    intent.putExtra("tv_title", jingQuListBeans.get(i).getShorttitle());
                    intent.putExtra("tv_mpcoorainate", jingQuListBeans.get(i).getMpcoordinate());
                    intent.putExtra("tv_mprices", "" + jingQuListBeans.get(i).getMprices());
                    intent.putExtra("tv_venue", jingQuListBeans.get(i).getVenue());
                    intent.putExtra("tv_shouyeprice", jingQuListBeans.get(i).getShouyeprice());
                    context.startActivity(intent);


                }
            });


            weiDuDq = sharedPreferences1.getString("weiDuDq", "");
            jingDuDq = sharedPreferences1.getString("jingDuDq", "");


            String wei = jingQuListBeans.get(i).getLatitude();  //纬度
            String jing = jingQuListBeans.get(i).getLongitude();//经度


            // The distance is shown only when all four coordinate strings are non-empty. A
            // non-numeric value throws NumberFormatException, which the outer catch ignores,
            // leaving the address text unset for this bind.
            if (!TextUtils.isEmpty(jing) && !TextUtils.isEmpty(wei) && !TextUtils.isEmpty(jingDuDq) && !TextUtils.isEmpty(weiDuDq)) {
                double aDoubleWei = Double.parseDouble(wei);//纬度
                double aDoubleJing = Double.parseDouble(jing);//经度
                double doubleAddressJing = Double.parseDouble(jingDuDq);
                double doubleAddressWei = Double.parseDouble(weiDuDq);


                double distance = GetDistance(aDoubleWei, aDoubleJing, doubleAddressWei, doubleAddressJing);

                // Rounds up rather than to the nearest value, at one decimal place: 2.01 becomes
                // "2.1" and 111.3195 becomes "111.4".
                BigDecimal bigDecimal = new BigDecimal(distance);
                String string = bigDecimal.setScale(1, RoundingMode.CEILING).toString();


                holder.address.setText(string + "km" + " · " + jingQuListBeans.get(i).getShortvenue());
            } else {
                holder.address.setText(jingQuListBeans.get(i).getShortvenue());
            }
        } catch (Exception e) {

        }


    }

    private static final double EARTH_RADIUS = 6378.137;//赤道半径(单位km)

    /**
     * 两点间的球面距离，参数为角度
     *
     * @param lat1 点1纬度
     * @param lng1 点1经度
     * @param lat2 点2纬度
     * @param lng2 点2经度
     * @return 距离(单位km)
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula: h is sin² of half the latitude difference plus
        // cos(lat1)·cos(lat2)·sin² of half the longitude difference, and the result is
        // 2R·atan2(√h, √(1−h)). Example: (0,0) to (1,0) gives an angle of 1° = 0.017453 rad, so
        // the distance is 6378.137 × 0.017453 ≈ 111.32 km.
        double radLat1 = lat1 * (Math.PI / 180);
        double radLat2 = lat2 * (Math.PI / 180);
        double h = Math.pow(Math.sin((radLat2 - radLat1) / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin((lng2 * (Math.PI / 180) - lng1 * (Math.PI / 180)) / 2), 2);
        return Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2 * EARTH_RADIUS;
    }

    @Override
    public int getItemCount() {
        return jingQuListBeans.size();
    }

    public class ShowListViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView titleHot;
        private TextView jianJie;
        private TextView cityHot;
        private TextView priceHot;
        private TextView shopping_address;
        private LinearLayout JQDetails;
        private TextView address;
        private View view1;
        private TextView textType;
        private RelativeLayout touLayout;
        private TextView priceO;
        private TextView qi;
        private final TextView cityHot_biao;

        public ShowListViewHolder(View itemView) {
            super(itemView);


            shopping_image = itemView.findViewById(R.id.shopping_image);
            titleHot = itemView.findViewById(R.id.titleHot);
            jianJie = itemView.findViewById(R.id.jianJie);
            cityHot = itemView.findViewById(R.id.cityHot);
            priceHot = itemView.findViewById(R.id.priceHot);
            shopping_address = itemView.findViewById(R.id.pingFen);
            JQDetails = itemView.findViewById(R.id.JQDetails);
            address = itemView.findViewById(R.id.address);
            view1 = itemView.findViewById(R.id.view1);
            textType = itemView.findViewById(R.id.textType);
            touLayout = itemView.findViewById(R.id.touLayout);


            // priceO holds the view with id price, which is separate from priceHot. It is the view
            // that is hidden or shown beside the price text.
            priceO = itemView.findViewById(R.id.price);
            qi = itemView.findViewById(R.id.qi);


            cityHot_biao=itemView.findViewById(R.id.cityHot_biao);


        }
    }



}
