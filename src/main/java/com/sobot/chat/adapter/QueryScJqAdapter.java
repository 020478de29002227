/*
 * Binds a list of QueryScJqBean items into RecyclerView rows and opens JQdetailsActivity with the
 * item's fields when a row's detail area is tapped. Each row shows an image, titles, a type, a
 * labelled click count, a price and a distance line. onCreateViewHolder inflates query_jq_sc,
 * ViewHolder looks up its views once, and onBindViewHolder fills them for each position. For the
 * distance, each bind reads stored coordinates from the CityJdWd preferences, passes them with the
 * item's coordinate to GetDistance, and rounds the kilometres up to one decimal. The adapter keeps
 * a reference to the caller's list, so rows and getItemCount follow that list's current contents.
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
import com.sobot.chat.bean.QueryScJqBean;
import com.sobot.chat.customView.StarBar;

import java.math.BigDecimal;
import java.util.List;

public class QueryScJqAdapter extends RecyclerView.Adapter<QueryScJqAdapter.ViewHolder> {
    private Context context;
    private List<QueryScJqBean> queryScJqBeans;
    /**
     * Overwritten on every bind, so they hold only the values from the row bound most recently.
     */
    private String weiDuDq,jingDuDq,jingDu1,weiDu1;

    public QueryScJqAdapter(Context context, List<QueryScJqBean> queryScJqBeans) {
        this.context = context;
        this.queryScJqBeans = queryScJqBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.query_jq_sc, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // If the image fails to load, Glide shows the shu drawable instead.
        Glide.with(context).load(queryScJqBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.title.setText(queryScJqBeans.get(position).getShorttitle());
        holder.textType.setText(queryScJqBeans.get(position).getJqtype());
        holder.touLayout.setBackgroundResource(R.drawable.tou_ming_shape);
        // Alpha 150 of 255 makes the background about 59% opaque. It must follow
        // setBackgroundResource, because that call replaces the drawable.
        holder.touLayout.getBackground().setAlpha(150);
        holder.jianJie.setText(queryScJqBeans.get(position).getShortvenue());
        // Prefixes the click count with a fixed label and a space.
        holder.redu.setText("热度 "+queryScJqBeans.get(position).getClick());
        String shouyeprices = String.valueOf(queryScJqBeans.get(position).getShouyeprice());
        holder.price.setText(shouyeprices+"");
        //&&&&&&&&&&&&&&&&&&&&&&&&详情数据
        final int aid=queryScJqBeans.get(position).getAid();
        // aid is fixed at bind time. The other extras are read from the list when the row is
        // tapped, at this bind's position.
        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, JQdetailsActivity.class);
                // aid and shouyeprice are sent as strings. tv_shouyeprice carries the getter's
                // value unchanged, so the price goes out under two keys in two forms. tv_mprices
                // is always empty.
                intent.putExtra("aid",  aid+"");
                intent.putExtra("shouyeprice", queryScJqBeans.get(position).getShouyeprice()+"");
                intent.putExtra("tv_litpic", queryScJqBeans.get(position).getLitpic());
                intent.putExtra("tv_title", queryScJqBeans.get(position).getShorttitle());
                intent.putExtra("tv_mpcoorainate", queryScJqBeans.get(position).getMpcoordinate());
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", queryScJqBeans.get(position).getVenue());
                intent.putExtra("tv_shouyeprice", queryScJqBeans.get(position).getShouyeprice());
                context.startActivity(intent);
        }
        });
    //计算距离-------------------------------------
            SharedPreferences sp=context.getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);
             // Both stored values default to an empty string, which the check below treats as no
             // location, so only the short venue is shown.
             weiDuDq = sp.getString("weiDuDq", "");
             jingDuDq = sp.getString("jingDuDq", "");
            String coordinate = queryScJqBeans.get(position).getMpcoordinate();
            //经度(lng).纬度(lat).
        if (TextUtils.isEmpty(coordinate)||TextUtils.isEmpty(jingDuDq)||TextUtils.isEmpty(weiDuDq)) {
            holder.cityHot.setText( queryScJqBeans.get(position).getShortvenue());
        } else {
            // The coordinate is "longitude,latitude". Any other shape, or an empty part, shows
            // only the short venue.
            holder.cityHot.setText( queryScJqBeans.get(position).getShortvenue());
            // split(",") drops trailing empty strings, so "116.4," gives one part and fails the
            // length check.
            String[] split = coordinate.split(",");
            if (split.length==2){
            if(!split[0].isEmpty()&&!split[1].isEmpty()){
            jingDu1 = split[0];
            weiDu1 = split[1];
            // Each coordinate part, and each stored value, must parse as a number;
            // Double.parseDouble throws on anything else.
            double v1 = Double.parseDouble(jingDu1);
            double v11 = Double.parseDouble(weiDu1);
            //当前经纬度
            double v2 = Double.parseDouble(jingDuDq);
            double v22 = Double.parseDouble(weiDuDq);
            // The second coordinate part and the stored weiDuDq go in as the latitudes, ahead of
            // their longitudes.
            double distance = GetDistance(v11,v1,v22,v2);
            BigDecimal bigDecimal = new BigDecimal(distance);
            // ROUND_CEILING rounds toward positive infinity, so a distance of 12.31 km shows as
            // "12.4km · " followed by the short venue.
            BigDecimal scale = bigDecimal.setScale(1, BigDecimal.ROUND_CEILING);//保留一位小数变为string类型
            String hi =  scale.toString();
            holder.cityHot.setText( hi+"km"+" · "+queryScJqBeans.get(position).getShortvenue());
                }
            }
    }

    }
    /**
     * Great-circle distance in kilometres by the haversine formula, with arguments in degrees and
     * an Earth radius of 6378.137 km. Example: latitudes 0 and 1 at the same longitude give a ≈
     * 0.017453 rad and h ≈ 7.615e-5. That yields s ≈ 0.017453 rad, or about 111.32 km.
     */
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2)
    {
        double radLat1 = lat1 * (Math.PI / 180.0);
        double radLat2 = lat2 * (Math.PI / 180.0);
        double a = radLat1 - radLat2;
        double b = lng1 * (Math.PI / 180.0) - lng2 * (Math.PI / 180.0);
        double h = Math.pow(Math.sin(a/2),2) +
                Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2);
        // For h from 0 to 1, atan2 of sqrt(h) and sqrt(1 - h) gives the same central angle as
        // 2·asin(sqrt h).
        double s = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        s = s * 6378.137;
        return s;
    }
    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so the caller must notify the adapter after changing
        // that list.
        return queryScJqBeans.size();
    }

    /**
     * Caches the views of one inflated query_jq_sc row, so each bind reuses them instead of
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView price, title, type;
        private ImageView shopping_image;
        private StarBar xingXing;
        private LinearLayout linearDetails;
        private RelativeLayout touLayout;
        private final TextView textType;
        private final TextView jianJie;
        private final TextView redu;
        private final TextView cityHot;
        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            price = itemView.findViewById(R.id.price);
            linearDetails = (LinearLayout) itemView.findViewById(R.id.linearDetails);
            xingXing = itemView.findViewById(R.id.xingXing);
            touLayout= itemView.findViewById(R.id.touLayout);
            textType= itemView.findViewById(R.id.textType);
            jianJie= itemView.findViewById(R.id.jianJie);
            redu= itemView.findViewById(R.id.redu);
            cityHot= itemView.findViewById(R.id.cityHot);
        }
    }
/**
 * Sets the row's star bar to a fixed 4.5-star mark and turns off touch input on it.
 */
private void xing(ViewHolder holder) {
    holder.xingXing.setClickAble(false);
    holder.xingXing.setStarMark((float) 4.5);

}
}
