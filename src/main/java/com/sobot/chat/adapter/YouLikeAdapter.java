/*
 * Binds YouLikeBean entries to rows showing an image, title, theme text, short venue, click count
 * and price, and opens JQdetailsActivity with the entry's fields when the details area is tapped.
 * For the address line it reads a region latitude and longitude from the CityJdWd
 * SharedPreferences on every bind. When both those values and the item's coordinate are usable, it
 * puts the great-circle distance from GetDistance in front of the short venue. The coordinate
 * fields on the adapter are overwritten on each bind, so they hold only the values of the last row
 * bound.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.YouLikeBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class YouLikeAdapter extends RecyclerView.Adapter<YouLikeAdapter.YouLikeViewHolder> {
    private Context context;
    private List<YouLikeBean> likeBeans;
    private String weiDuDq;
    private String jingDuDq;
    private String jingDu1;
    private String weiDu1;

    public YouLikeAdapter(Context context, List<YouLikeBean> likeBeans){
        this.context=context;
        this.likeBeans=likeBeans;
    }

    @Override
    public YouLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.for_you_adapter, parent, false);
        YouLikeViewHolder v=new YouLikeViewHolder(inflate);

        return v;
    }

    @Override
    public void onBindViewHolder(final YouLikeViewHolder holder,final int position) {
        Glide.with(context).load(likeBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);//图片
        holder.titleHot.setText(likeBeans.get(position).getTitle());//标题
        holder.jianJie.setText(likeBeans.get(position).getZhuti());//描述
        holder.cityHot.setText(likeBeans.get(position).getShortvenue());//地点简称
        holder.redu.setText("热度 "+likeBeans.get(position).getClick());


        // checkcountname receives the price as text, and its result only toggles the price and qi
        // labels, since priceHot shows the same text either way.
        boolean checkcountname = PhoneYzUtils.checkcountname("" + likeBeans.get(position).getYhprices());
        if (checkcountname) {//没有价钱时
            //删除元和起
            holder.price.setVisibility(View.GONE);
            holder.qi.setVisibility(View.GONE);
            holder.priceHot.setText(""+likeBeans.get(position).getYhprices());
        } else {//有价钱时
            holder.price.setVisibility(View.VISIBLE);
            holder.qi.setVisibility(View.VISIBLE);
            holder.priceHot.setText(""+likeBeans.get(position).getYhprices());
        }
        // id is captured now, while the other extras are read from the list at click time using
        // this bind's position.
        final int  id = likeBeans.get(position).getId();
        holder.linearDetails.setOnClickListener(new View.OnClickListener() {//详情页面
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(context, JQdetailsActivity.class);
                // shouyeprice and tv_mprices are sent as strings, while tv_shouyeprice carries the
                // same price in the getter's own type.
                intent.putExtra("shouyeprice",""+likeBeans.get(position).getYhprices());
                intent.putExtra("aid",""+id);
                intent.putExtra("tv_litpic",likeBeans.get(position).getLitpic());
                intent.putExtra("tv_title",likeBeans.get(position).getTitle());
                intent.putExtra("tv_mpcoorainate",likeBeans.get(position).getMpcoordinate());
                intent.putExtra("tv_mprices",""+likeBeans.get(position).getMprices());
                intent.putExtra("tv_venue",likeBeans.get(position).getVenue());
                intent.putExtra("tv_shouyeprice",likeBeans.get(position).getYhprices());
                context.startActivity(intent);
            }
        });
        likeBeans.get(position).getClick();

        // The preferences are read on each bind, so a region saved after the adapter was created
        // is used by the next bind.
        SharedPreferences cityJdWd = context.getSharedPreferences("CityJdWd", Context.MODE_PRIVATE);
         weiDuDq = cityJdWd.getString("weiDuDq", "");//地区纬度
         jingDuDq = cityJdWd.getString("jingDuDq", "");//地区经度
        String mpcoordinate = likeBeans.get(position).getMpcoordinate();//经纬度
        // If the item's coordinate or either region value is empty, the row shows only the short
        // venue and no distance is computed.
        if (TextUtils.isEmpty(mpcoordinate)||TextUtils.isEmpty(jingDuDq)||TextUtils.isEmpty(weiDuDq)) {
            holder.address.setText(likeBeans.get(position).getShortvenue());
        } else {
            // The item coordinate is "longitude,latitude". Anything other than two non-empty parts
            // shows only the short venue. Non-numeric parts make parseDouble throw
            // NumberFormatException.
            holder.address.setText(likeBeans.get(position).getShortvenue());
            String[] split = mpcoordinate.split(",");
            //判断是否为空
            if (split.length == 2 && !split[0].isEmpty() && !split[1].isEmpty()) {
                 jingDu1 = split[0];//经度
                 weiDu1 = split[1];//纬度
                double v = Double.parseDouble(jingDu1);
                double v1 = Double.parseDouble(weiDu1);
                double v2 = Double.parseDouble(jingDuDq);
                // GetDistance expects latitude before longitude for each point. So the item passes
                // split[1] then split[0], and the region passes weiDuDq then jingDuDq.
                double v3 = GetDistance(v1, v, Double.parseDouble(weiDuDq), v2);
                // The exact BigDecimal of the double is rounded up to one decimal with CEILING.
                // For example, 2.01 becomes 2.1 and 111.3195 becomes 111.4, so any nonzero
                // distance shows as at least 0.1 km.
                String ffff = new BigDecimal(v3).setScale(1, RoundingMode.CEILING).toString();
                holder.address.setText(ffff+"km · "+likeBeans.get(position).getShortvenue());
            }
        }

    }

    @Override
    public int getItemCount() {
        return likeBeans.size();
    }

    public class YouLikeViewHolder extends RecyclerView.ViewHolder{
        private TextView titleHot,priceHot,qi,price;
        private LinearLayout linearDetails;
        private TextView jianJie, cityHot, shopping_address;
        private ImageView shopping_image;
        private final TextView redu;
        private final TextView address;

        public YouLikeViewHolder(View v) {
            super(v);
            shopping_image = v.findViewById(R.id.shopping_image);
            titleHot = v.findViewById(R.id.titleHot);
            jianJie = v.findViewById(R.id.jianJie);
            cityHot = v.findViewById(R.id.cityHot);
            priceHot = v.findViewById(R.id.priceHot);
            shopping_address = v.findViewById(R.id.pingFen);
            linearDetails=v.findViewById(R.id.linearDetails);
            price=v.findViewById(R.id.price);
            qi = v.findViewById(R.id.qi);
            redu = v.findViewById(R.id.redu);
            address = v.findViewById(R.id.address);
        }
    }
    //距离方法
    public  double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula. Degrees are converted to radians, and h is the squared half-chord
        // between the points. Example: two points one degree of latitude apart on the same
        // meridian give a central angle of 0.0174533 rad, which is about 111.32 km.
        double radLat1 = lat1 * Math.PI / 180.0;
        double radLat2 = lat2 * Math.PI / 180.0;
        double a = radLat1 - radLat2;
        double b = lng1 * Math.PI / 180.0 - lng2 * Math.PI / 180.0;
        double h = Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2);
        // atan2 of sqrt(h) and sqrt(1-h) gives the central angle in radians. It stays defined up
        // to h equal to 1, where the points are antipodal.
        double s = 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        // Multiplying by the 6378.137 radius turns the angle into kilometres, which is the unit
        // the caller prints.
        s = s * 6378.137;// EARTH_RADIUS;
        return s;
    }

}
