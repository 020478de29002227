/*
 * Turns a list of ForYouBean items into RecyclerView rows. Each row gets an image loaded by Glide,
 * a title, a summary, a price, a star score taken from the click count, an optional type badge and
 * the venue, with a distance added when a stored current position exists. onCreateViewHolder
 * inflates for_you_adapter and the holder caches its views. onBindViewHolder fills them, reads the
 * current position from the "CityJdWd" shared preferences, calls GetDistance, and sets a click
 * listener that opens JQdetailsActivity with the item's fields as extras. The four coordinate
 * fields are rewritten on every bind, so they only mean something within one bind call.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.ForYouBean;
import com.sobot.chat.customView.StarBar;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ForYouAdapter extends RecyclerView.Adapter<ForYouAdapter.ForYouViewHolder> {


    private Context context;
    /**
     * Kept by reference from the constructor, not copied. getItemCount and every bind read this
     * list directly, so the caller's later changes show up once RecyclerView is notified.
     */
    private List<ForYouBean> forYouBeans;
    /**
     * Current-position strings as read from preferences on the latest bind. They stay empty
     * strings when nothing is stored.
     */
    private String weiDuDq;
    private String jingDuDq;
    /**
     * The two parts of the latest bound item's coordinate string, in the order they appear. The
     * bind shadows these with local doubles of the same names.
     */
    private String jingDu1;
    private String weiDu1;

    public ForYouAdapter(Context context, List<ForYouBean> forYouBeans) {
        this.context = context;
        this.forYouBeans = forYouBeans;
    }

    @Override
    public ForYouViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach=false gives the row the parent's layout params but leaves
        // adding the row to RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.for_you_adapter, parent, false);
        ForYouViewHolder forYouViewHolder = new ForYouViewHolder(inflate);
        return forYouViewHolder;
    }

    @Override
    public void onBindViewHolder(ForYouViewHolder holder, final int position) {

        //图片
        Glide.with(context).load(forYouBeans.get(position).getLitpic()).
                error(R.drawable.shu).into(holder.shopping_image);
        //标题
        holder.titleHot.setText(forYouBeans.get(position).getTitle());
        //简介
        holder.jianJie.setText(forYouBeans.get(position).getZhuti());
        //价格
        boolean checked = PhoneYzUtils.checkcountname(forYouBeans.get(position).getYhprices()+"");
        // When PhoneYzUtils.checkcountname accepts the price text, the price and qi labels are
        // hidden. priceHot gets the same yhprices text in both branches, so only those two labels
        // differ.
        if (checked){
            holder.price.setVisibility(View.GONE);
            holder.qi.setVisibility(View.GONE);
            holder.priceHot.setText(forYouBeans.get(position).getYhprices()+"");
        }else {
            holder.price.setVisibility(View.VISIBLE);
            holder.qi.setVisibility(View.VISIBLE);
            holder.priceHot.setText(forYouBeans.get(position).getYhprices()+"");
        }
        //点击量
        int aa = forYouBeans.get(position).getClick();


        // Maps the click count to a score in 0.1 steps, about every 20 clicks. Because the first
        // matching branch wins, a shared boundary goes to the lower band. For example, 25 gives
        // 2.1, 30 gives 2.2, and any value of 5 or less, negatives included, gives 2.0. Every
        // branch also calls setClickAble(false), so the star bar only displays the score.
        if (aa <=5){
            holder.shopping_address.setText("2.0"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.0);
        }else if (aa >=5&& aa <=25){
            holder.shopping_address.setText("2.1"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.1);
        }else if (aa >=25 && aa <=45){
            holder.shopping_address.setText("2.2"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.2);
        }else if (aa >=45 &&aa <=65){
            holder.shopping_address.setText("2.3"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.3);
        }else if (aa >=65 && aa <=85){
            holder.shopping_address.setText("2.4"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.4);
        }else if (aa >=85 && aa <=105){
            holder.shopping_address.setText("2.5"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.5);
        }else if (aa >=105 && aa <=125){
            holder.shopping_address.setText("2.6"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.6);
        }else if (aa >=125 && aa <=145){
            holder.shopping_address.setText("2.7"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.7);
        }else if (aa >=145 && aa <=165){
            holder.shopping_address.setText("2.8"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.8);
        }else if (aa >=165 && aa <=185){
            holder.shopping_address.setText("2.9"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.9);
        }else if (aa >=185 && aa <=205){
            holder.shopping_address.setText("3.0"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.0);
        }else if (aa >=205 && aa <=225){
            holder.shopping_address.setText("3.1"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.1);
        }else if (aa >=225 && aa <=245){
            holder.shopping_address.setText("3.2"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.2);
        }else if (aa >=245 && aa <=265){
            holder.shopping_address.setText("3.3"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.3);
        }else if (aa >=265 && aa <=285){
            holder.shopping_address.setText("3.4"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.4);
        }else if (aa >=285 && aa <=305){
            holder.shopping_address.setText("3.5"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.5);
        }else if (aa >=305 && aa <=325){
            holder.shopping_address.setText("3.6"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.6);
        }else if (aa >=325 && aa <=345){
            holder.shopping_address.setText("3.7"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.7);
        }else if (aa >=345 && aa <=365){
            holder.shopping_address.setText("3.8"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.8);
        }else if (aa >=365 && aa <=385){
            holder.shopping_address.setText("3.9"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.9);
        }else if (aa >=385 && aa <=405){
            holder.shopping_address.setText("4.0"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.0);
        }else if (aa >=405 && aa <=425){
            holder.shopping_address.setText("4.1"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.1);
        }else if (aa >=425 && aa <=445){
            holder.shopping_address.setText("4.2"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.2);
        }else if (aa >=445 && aa <=465){
            holder.shopping_address.setText("4.3"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.3);
        }else if (aa >=465 && aa <=485){
            holder.shopping_address.setText("4.4"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.4);
        }else if (aa >=485 && aa <=505){
            holder.shopping_address.setText("4.5"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.5);
        }else if (aa >=505 && aa <=525){
            holder.shopping_address.setText("4.6"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.6);
        }else if (aa >=525 && aa <=545){
            holder.shopping_address.setText("4.7"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.7);
        }else if (aa >=545 && aa <=565){
            holder.shopping_address.setText("4.8"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.8);
        }else if (aa >=565 && aa <=604){
            holder.shopping_address.setText("4.9"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.9);
        }else if (aa >=605){
            holder.shopping_address.setText("5.0"+"分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 5.0);
        }

        // An empty or null jqtype hides the badge. Otherwise the badge gets the details_shape
        // background at alpha 150 of 255, over the image, and shows the type text.
        if (TextUtils.isEmpty(forYouBeans.get(position).getJqtype())){
            holder.touLayout.setVisibility(View.GONE);
        }else {
            holder.touLayout.setVisibility(View.VISIBLE);
            holder.touLayout.setBackgroundResource(R.drawable.details_shape);
            holder.touLayout.getBackground().setAlpha(150);
            holder.textType.setText(forYouBeans.get(position).getJqtype());
        }

        //定位
        SharedPreferences shared = context.getSharedPreferences("CityJdWd", 0);
        // Both values default to an empty string, which sends the bind down the venue-only branch
        // below.
        weiDuDq = shared.getString("weiDuDq", "");
        jingDuDq = shared.getString("jingDuDq", "");
        String mpcoordinate = forYouBeans.get(position).getMpcoordinate();
        if (TextUtils.isEmpty(mpcoordinate) || TextUtils.isEmpty(jingDuDq) || TextUtils.isEmpty(weiDuDq)) {
            holder.cityHot.setText(forYouBeans.get(position).getShortvenue());
        } else {
            // The coordinate is expected as "first,second". The first part is passed to
            // GetDistance as longitude and the second as latitude. Any other shape, or an empty
            // part, shows only the venue in cityHot.
            holder.cityHot.setText(forYouBeans.get(position).getShortvenue());
            String[] split = mpcoordinate.split(",");
            //经纬度长度是2的话，可以计算
            if (split.length == 2) {
                // An empty part, as in ",30.5", skips the calculation and keeps the venue-only
                // text set just above.
                if (!split[0].isEmpty() && !split[1].isEmpty()) {
                    jingDu1 = split[0];
                    weiDu1 = split[1];
                    // Double.parseDouble throws NumberFormatException for text that is not a
                    // number, and nothing in this method catches it.
                    double jingDu1 = Double.parseDouble(this.jingDu1);
                    double weiDu1 = Double.parseDouble(this.weiDu1);
                    double jingDuDq = Double.parseDouble(this.jingDuDq);
                    double weiDuDq = Double.parseDouble(this.weiDuDq);
                    // GetDistance takes latitude before longitude, so each pair is passed second
                    // part first.
                    double distance = GetDistance(weiDu1, jingDu1, weiDuDq, jingDuDq);
                    // CEILING always rounds up to one decimal: 3.21 km shows as "3.3". new
                    // BigDecimal(double) keeps the exact binary value, so a distance whose binary
                    // form sits just above 3.2 also shows "3.3".
                    String aa1 = new BigDecimal(distance).setScale(1, RoundingMode.CEILING).toString();
                    holder.cityHot.setText(forYouBeans.get(position).getShortvenue() + " | " + "距我" + aa1 + "km");
                }
            }
        }


        //跳转详情
            final int aid = forYouBeans.get(position).getId();
        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("tup",""+ forYouBeans.get(position).getLitpic());
                Intent intent = new Intent(context, JQdetailsActivity.class);
                // yhprices goes out under both "shouyeprice" and "tv_shouyeprice". aid and mprices
                // are turned into strings before they are put.
                intent.putExtra("shouyeprice",forYouBeans.get(position).getYhprices());
                intent.putExtra("aid", ""+aid);
                intent.putExtra("tv_litpic",forYouBeans.get(position).getLitpic());
                intent.putExtra("tv_title",forYouBeans.get(position).getTitle());
                intent.putExtra("tv_mpcoorainate",forYouBeans.get(position).getMpcoordinate());
                intent.putExtra("tv_mprices",""+forYouBeans.get(position).getMprices());
                intent.putExtra("tv_venue",forYouBeans.get(position).getVenue());
                intent.putExtra("tv_shouyeprice",forYouBeans.get(position).getYhprices());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return  forYouBeans.size();
    }

    /**
     * Looks up each child view once when the holder is created, so rebinding a recycled row needs
     * no more findViewById calls.
     */
    public class ForYouViewHolder extends RecyclerView.ViewHolder{
        private ImageView shopping_image;
        private TextView titleHot;
        private TextView jianJie;
        private TextView cityHot;
        private TextView priceHot;
        private TextView shopping_address;
        private StarBar xingXing;
        private LinearLayout linearDetails;
        private TextView textType;
        private RelativeLayout touLayout;
        private TextView qi;
        private TextView price;

        public ForYouViewHolder(View inflate) {
            super(inflate);
            shopping_image = inflate.findViewById(R.id.shopping_image);
            titleHot = inflate.findViewById(R.id.titleHot);
            jianJie = inflate.findViewById(R.id.jianJie);
            cityHot = inflate.findViewById(R.id.cityHot);
            priceHot = inflate.findViewById(R.id.priceHot);
            // The score text produced by the click-count bands goes into the view with id pingFen,
            // held here as shopping_address.
            shopping_address = inflate.findViewById(R.id.pingFen);
            xingXing = inflate.findViewById(R.id.xingXing);
            linearDetails = inflate.findViewById(R.id.linearDetails);
            textType = inflate.findViewById(R.id.textType);
            touLayout = inflate.findViewById(R.id.touLayout);
            qi = inflate.findViewById(R.id.qi);
            price = inflate.findViewById(R.id.price);
        }
    }


    /**
     * 计算2个经纬度之间的直线距离
     *
     * @param latitude1  纬度1
     * @param longitude1 经度1
     * @param latitude2  纬度2
     * @param longitude2 经度2
     * @return 距离（公里、千米）
     */
    public double GetDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        //地球半径
        double R = 6378.137;
        //将角度转为弧度
        double radLat1 = latitude1 * 0.017453292519943295;
        // radLat1 and radLat2 feed both the latitude difference and the cosine terms. Longitudes
        // are converted inline inside the second sine.
        double radLat2 = latitude2 * 0.017453292519943295;
        //半正矢公式
        double a = Math.pow(Math.sin((radLat2 - radLat1) / 2.0), 2.0) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin((longitude2 * 0.017453292519943295 - longitude1 * 0.017453292519943295) / 2.0), 2.0);
        // Returns 2R·atan2(√a, √(1−a)) with R = 6378.137, so the result is in kilometres. Worked
        // case: two points 1° of latitude apart on one meridian give a = sin²(0.5°), and the
        // result is about 6378.137 × 0.01745 ≈ 111.3 km.
        return Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)) * 2.0 * R;
    }
}
