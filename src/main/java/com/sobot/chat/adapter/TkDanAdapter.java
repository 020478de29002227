/*
 * Shows a list of refund orders, each row with picture, title, price, state and quantity, plus a
 * distance from the user to the order's place when both positions are known. onBindViewHolder
 * reads the user's saved position from the "CityJdWd" preferences on every bind. It splits the
 * row's mpcoordinate string and passes both positions to GetDistance, which returns kilometres.
 * The result is rounded up to one decimal before it is shown. When jsonShow equals the marker text
 * checked in onBindViewHolder, rows are created but nothing is bound into them.
 */
package com.sobot.chat.adapter;

import android.content.Context;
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
import com.sobot.chat.bean.TkDanBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class TkDanAdapter extends RecyclerView.Adapter<TkDanAdapter.ViewHolder> {
    private Context context;
    private List<TkDanBean.MsgBean> msgBeans;
    /**
     * Compared with the marker text on every bind, so it must not be null.
     */
    private String jsonShow;
    /**
     * Scratch values shared by all rows; each bind overwrites them, so they only ever hold the
     * last bound row's coordinates.
     */
    private String weiDuDq, jingDuDq, jingDu1, weiDu1;

    public TkDanAdapter(Context context, List<TkDanBean.MsgBean> msgBeans, String jsonShow) {
        this.context = context;
        this.msgBeans = msgBeans;
        this.jsonShow = jsonShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.tk_dan_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TkDanAdapter.ViewHolder holder, final int position) {
        // With the marker text the row's views are left exactly as the layout, or an earlier bind,
        // left them.
        if (jsonShow.equals("暂无退款订单")) {

        } else {
            Glide.with(context).load(msgBeans.get(position).getLitpic()).into(holder.shopping_image);
            holder.title.setText(msgBeans.get(position).getTitle());
            holder.price.setText("¥ " + msgBeans.get(position).getPrice());
            holder.gouPiao.setText(msgBeans.get(position).getState());
            holder.yuanJia.setText("×" + msgBeans.get(position).getCartcount());


            // Mode 0 is Context.MODE_PRIVATE. A missing key reads back as "", which sends the row
            // to the branch that hides the distance.
            SharedPreferences preferences = context.getSharedPreferences("CityJdWd", 0);
            weiDuDq = preferences.getString("weiDuDq", "");
            jingDuDq = preferences.getString("jingDuDq", "");
            String jdwd1 = msgBeans.get(position).getMpcoordinate();// 经度纬度
            if (!TextUtils.isEmpty(jdwd1) && !TextUtils.isEmpty(jingDuDq) && !TextUtils.isEmpty(weiDuDq)) {
                // "120.1,30.5" gives two parts. "120.1,30.5,9" gives three, and "120.1" gives one;
                // both hide the distance. ",30.5" gives two parts with an empty first one, which
                // is caught just below.
                String[] s1 = jdwd1.split(",");
                if (s1.length == 2) {
                    if (s1[0].isEmpty() || s1[1].isEmpty()) {
                        holder.juLi1.setVisibility(View.GONE);
                        holder.weizhi1.setVisibility(View.GONE);
                    } else {
                        jingDu1 = s1[0];
                        weiDu1 = s1[1];
                        // The first part of mpcoordinate goes to GetDistance as lng1 and the
                        // second as lat1. The stored weiDuDq goes as lat2 and jingDuDq as lng2. A
                        // part that is not a number makes parseDouble throw NumberFormatException.
                        double dLat = Double.parseDouble(jingDu1);
                        double dLew = Double.parseDouble(weiDu1);
                        double wd = Double.parseDouble(jingDuDq);
                        double jd = Double.parseDouble(weiDuDq);
                        double distance = GetDistance(dLew, dLat, jd, wd);
                        // new BigDecimal keeps the exact binary value of the double. CEILING then
                        // rounds any excess upward, so 3.21 shows as 3.3, and so does a double
                        // lying just above 3.2.
                        BigDecimal bg2 = new BigDecimal(distance);
                        BigDecimal bigDecimal = bg2.setScale(1, RoundingMode.CEILING);
                        String s2 = bigDecimal.toString();
                        holder.juLi1.setText("距我" + s2 + "km");
                        holder.juLi1.setVisibility(View.VISIBLE);
                        holder.weizhi1.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.juLi1.setVisibility(View.GONE);
                    holder.weizhi1.setVisibility(View.GONE);
                }
            } else {
                // Only the icon is hidden here; the distance text is emptied but keeps its current
                // visibility.
                holder.juLi1.setText("");
                holder.weizhi1.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Counts every bean, even when jsonShow holds the marker text.
        return msgBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView title, price, gouPiao, yuanJia, juLi1;
        private LinearLayout linearDetails;
        private ImageView weizhi1;

        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            title = itemView.findViewById(R.id.title);
            weizhi1 = itemView.findViewById(R.id.weizhi1);
            juLi1 = itemView.findViewById(R.id.juLi1);
            price = itemView.findViewById(R.id.price);
            gouPiao = itemView.findViewById(R.id.gouPiao);
            linearDetails = itemView.findViewById(R.id.linearDetails);
            yuanJia = itemView.findViewById(R.id.yuanJia);
        }
    }

    //计算距离方法 (haversine, km)
    public static double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine on a sphere of radius 6378.137 km. For example, two points on the equator one
        // degree of longitude apart give a = sin²(0.5°), and the result is about 111.3 km.
        double radLat1 = lat1 * (Math.PI / 180);
        double radLat2 = lat2 * (Math.PI / 180);
        double a = Math.pow(Math.sin((radLat2 - radLat1) / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin((lng2 * (Math.PI / 180) - lng1 * (Math.PI / 180)) / 2), 2);
        return Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * 6378.137;
    }
}
