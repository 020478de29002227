/*
 * Binds a list of JQSearchBean entries into rows of the for_you_adapter layout inside a
 * RecyclerView. Each bind fills the image, texts and a heat count. It then reads the current
 * coordinates stored in the CityJdWd preferences. When those and the item's mpcoordinate are both
 * present and parse, it prefixes the address with a great-circle distance from GetDistance,
 * rounded up to one decimal. Tapping a row starts JQdetailsActivity with the item's fields as
 * string extras.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.JQSearchBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class JQSearchAdapter extends RecyclerView.Adapter<JQSearchAdapter.ViewHolder> {

    /**
     * Looks up each child view once per inflated row, so binding only sets content;
     * shopping_address is read from the pingFen id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView  titleHot, jianJie, cityHot, priceHot,
                shopping_address;
        private LinearLayout linearDetails;

        private final TextView    redu;
        private final TextView    address;

        public ViewHolder(View view) {
            super(view);
            shopping_image = (ImageView) view.findViewById(R.id.shopping_image);
            titleHot = (TextView) view.findViewById(R.id.titleHot);
            jianJie = (TextView) view.findViewById(R.id.jianJie);
            cityHot = (TextView) view.findViewById(R.id.cityHot);
            priceHot = (TextView) view.findViewById(R.id.priceHot);
            shopping_address = (TextView) view.findViewById(R.id.pingFen);
            linearDetails = (LinearLayout) view.findViewById(R.id.linearDetails);
            redu = (TextView) view.findViewById(R.id.redu);
            address = (TextView) view.findViewById(R.id.address);
        }
    }

    private Context              context;
    private List<JQSearchBean> jqSearchBeans;

    public JQSearchAdapter(Context context, List<JQSearchBean> jqSearchBeans) {
        this.context = context;
        this.jqSearchBeans = jqSearchBeans;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.for_you_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception, such as a coordinate that fails Double.parseDouble, is logged and ends binding
        // of this row, and the steps after the failing one are skipped.
        try {
            // The address is set to the plain short venue first, so it stays that way when the
            // coordinate branch below is skipped or throws part way.
            holder.address.setText(jqSearchBeans.get(position).getShortvenue());
            // Glide loads the picture asynchronously into the recycled ImageView and shows the shu
            // drawable if loading fails.
            Glide.with(context).load(jqSearchBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
            holder.titleHot.setText(jqSearchBeans.get(position).getShorttitle());
            holder.jianJie.setText(jqSearchBeans.get(position).getZhuti());
            holder.cityHot.setText(jqSearchBeans.get(position).getSpzt());
            holder.priceHot.setText(jqSearchBeans.get(position).getShouyeprice() + "");
            final String shouyeprice = jqSearchBeans.get(position).getShouyeprice();
            final int aid = jqSearchBeans.get(position).getAid();

            holder.redu.setText("热度 " + jqSearchBeans.get(position).getClick());
            // aid and shouyeprice are captured at bind time, while the other extras are read from
            // the list by the bound position when the click happens.
            holder.linearDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    intent.putExtra("aid", "" + aid);
                    intent.putExtra("shouyeprice", shouyeprice + "");

                    intent.putExtra("tv_litpic", jqSearchBeans.get(position).getLitpic());
                    intent.putExtra("tv_title", jqSearchBeans.get(position).getTitle());
                    intent.putExtra("tv_mpcoorainate", jqSearchBeans.get(position).getMpcoordinate());
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", jqSearchBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", jqSearchBeans.get(position).getShouyeprice());

                    context.startActivity(intent);

                }
            });

            // Coordinates are reread on every bind; a missing key yields the empty default, which
            // sends the row to the plain-address branch.
            SharedPreferences sp = context.getSharedPreferences("CityJdWd",
                    Context.MODE_PRIVATE);
            weiDuDq = sp.getString("weiDuDq", "");
            jingDuDq = sp.getString("jingDuDq", "");
            String mpcoordinate = jqSearchBeans.get(position).getMpcoordinate(); //121.46147600,31.21053040


            if (TextUtils.isEmpty(mpcoordinate) || TextUtils.isEmpty(jingDuDq) || TextUtils.isEmpty(weiDuDq)) {
                holder.address.setText(jqSearchBeans.get(position).getShortvenue());
            } else {

                String[] split = mpcoordinate.split(",");
                // Needs exactly two non-empty parts: "a,b" passes, "a," splits to one part because
                // String.split drops trailing empty strings, and ",b" has an empty first part, so
                // both of the latter keep the plain address.
                if (split.length == 2 && !split[0].isEmpty() && !split[1].isEmpty()) {

                    jingDu1 = split[0];
                    weiDu1 = split[1];

                    // A non-numeric part throws NumberFormatException here, which the catch below
                    // logs, leaving the plain address from the first step.
                    double dorj = Double.parseDouble(jingDu1);
                    double dorw = Double.parseDouble(weiDu1);
                    double djd = Double.parseDouble(jingDuDq);
                    double dwd = Double.parseDouble(weiDuDq);

                    // The second coordinate part goes in as the latitude and the first as the
                    // longitude, matching GetDistance's lat, lng order for each point.
                    double distance = GetDistance(dorw, dorj, dwd, djd);
                    BigDecimal b = new BigDecimal(distance);
                    // new BigDecimal(double) keeps the exact binary value and CEILING rounds up,
                    // so 3.21 gives 3.3 and 0.0 gives 0.0; any value even slightly above a tenth
                    // moves to the next tenth.
                    String s = b.setScale(1, RoundingMode.CEILING).toString();

                    holder.address.setText(s + "km · " + jqSearchBeans.get(position).getShortvenue());

                }
            }


        } catch (Exception e) {
            Log.e("JQSearchAdapter", "onBindViewHolder failed at position " + position, e);
        }

    }

    /**
     * These hold the last parsed values in instance state that every bind overwrites; they are
     * only read within the same bind.
     */
    private String weiDuDq;
    private String jingDuDq;
    private String weiDu1;
    private String jingDu1;

    @Override
    public int getItemCount() {
        // Counts the caller's list itself, since the constructor keeps that reference instead of
        // copying it.
        return jqSearchBeans.size();
    }


    /**
     * Haversine distance in kilometres between two points given in degrees: degrees become
     * radians, h combines the squared half-angle sines of the latitude and longitude differences,
     * and 2·atan2(√h, √(1−h)) is the central angle. Example: points one degree of latitude apart
     * on one meridian give a ≈ 0.017453 rad, so s ≈ 0.017453 × 6378.137 ≈ 111.32 km, which the
     * caller shows as 111.4.
     */
    public double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = lat1 * (Math.PI / 180.0);
        double radLat2 = lat2 * (Math.PI / 180.0);
        double a = radLat2 - radLat1;
        double b = lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0);
        double h = Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2);
        double s = Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)) * 2;
        s = s * 6378.137;//地球半径
        return s;
    }
}
