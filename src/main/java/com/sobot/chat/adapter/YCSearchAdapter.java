/*
 * Binds search results for shows into rows with a cover image, title, venue, price, time, a status
 * tag and a star rating. The rating is derived from the entry's click count, not from a stored
 * score. Each row's details area opens YcXqActivity with the entry's fields as extras. The city
 * label is always hidden in these rows.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.YCSearchBean;
import com.sobot.chat.customView.StarBar;

import java.util.List;

public class YCSearchAdapter extends RecyclerView.Adapter<YCSearchAdapter.ViewHolder> {

    private Context context;
    private List<YCSearchBean> ycSearchBeanArrayList;

    public YCSearchAdapter(Context context, List<YCSearchBean> ycSearchBeanArrayList) {
        this.context = context;
        this.ycSearchBeanArrayList = ycSearchBeanArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView shopping_image;
        private TextView titleHot;
        private TextView jianJie;
        private TextView shijian;
        private TextView cityHot_biao;
        private TextView cityHot;
        private TextView priceHot;
        private TextView shopping_address;
        private StarBar xingXing;
        private LinearLayout linearDetails;


        public ViewHolder(View view) {
            super(view);
            shopping_image = view.findViewById(R.id.shopping_image_yc);
            titleHot = view.findViewById(R.id.titleHot_yc);
            jianJie = view.findViewById(R.id.jianJie_yc);
            shijian = view.findViewById(R.id.shijian);
            cityHot_biao = view.findViewById(R.id.cityHot_biao);
            cityHot = view.findViewById(R.id.cityHot);
            priceHot = view.findViewById(R.id.priceHot_yc);
            shopping_address = view.findViewById(R.id.pingFen);
            xingXing = view.findViewById(R.id.xingXing);
            linearDetails = view.findViewById(R.id.linearDetails);
        }
    }

    @Override
    public YCSearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.yc_searcher_adapter, parent, false);
        YCSearchAdapter.ViewHolder holder = new YCSearchAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(YCSearchAdapter.ViewHolder holder, int position) {
        // Glide loads the cover into the image view and falls back to the shu drawable if loading
        // fails.
        Glide.with(context).load(ycSearchBeanArrayList.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.titleHot.setText(ycSearchBeanArrayList.get(position).getShorttitle());
        holder.jianJie.setText(ycSearchBeanArrayList.get(position).getVenue());
        holder.priceHot.setText("" + ycSearchBeanArrayList.get(position).getShouyeprice());
        holder.shijian.setText(ycSearchBeanArrayList.get(position).getUptime());
        // The literal "项目结束" status hides the status tag. Any other status text is shown on the
        // c_shape background. equals is called on getSpzt(), so the status must not be null.
        if (ycSearchBeanArrayList.get(position).getSpzt().equals("项目结束")) {
            holder.cityHot_biao.setVisibility(View.GONE);

        } else {
            holder.cityHot_biao.setVisibility(View.VISIBLE);
            holder.cityHot_biao.setText(ycSearchBeanArrayList.get(position).getSpzt());
            holder.cityHot_biao.setBackgroundResource(R.drawable.c_shape);
        }

        // These values are copied at bind time, so the click sends what the row showed even if the
        // list changes later.
        final String shorttitle = ycSearchBeanArrayList.get(position).getShorttitle();
        final int id = ycSearchBeanArrayList.get(position).getId();
        final String venue = ycSearchBeanArrayList.get(position).getVenue();
        final String uptime = ycSearchBeanArrayList.get(position).getUptime();
        final String spzt = ycSearchBeanArrayList.get(position).getSpzt();
        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YcXqActivity.class);
                // The numeric id travels as a String extra under "xqId", matching the key
                // XunYanAdapter uses for YcXqActivity.
                intent.putExtra("xqId", "" + id);
                intent.putExtra("shorttitle", shorttitle);
                intent.putExtra("venue",venue);
                intent.putExtra("uptime",uptime);
                intent.putExtra("spzt",spzt);
                context.startActivity(intent);
            }
        });

        // The click count is mapped to a score from 2.0 to 5.0, mostly one tenth per 20 clicks.
        // The label and the StarBar always get the same value and are made non-clickable. Ranges
        // share their endpoints, and the first matching branch wins. For example, 25 clicks
        // matches the 5–25 branch and gives 2.1. 100 clicks falls in 85–105 and gives 2.5. Zero or
        // negative counts give 2.0, and 605 or more give 5.0.
        int click = ycSearchBeanArrayList.get(position).getClick();
        if (click <= 5) {
            holder.shopping_address.setText("2.0分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.0);
        } else if (click >=5 && click <= 25) {
            holder.shopping_address.setText("2.1分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.1);
        } else if (click >=25 && click <= 45) {
            holder.shopping_address.setText("2.2分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.2);
        } else if (click >=45 && click <= 65) {
            holder.shopping_address.setText("2.3分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.3);
        } else if (click >=65 && click <= 85) {
            holder.shopping_address.setText("2.4分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.4);
        } else if (click >=85 && click <= 105) {
            holder.shopping_address.setText("2.5分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.5);
        } else if (click >=105 && click <= 125) {
            holder.shopping_address.setText("2.6分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.6);
        } else if (click >=125 && click <= 145) {
            holder.shopping_address.setText("2.7分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.7);
        } else if (click >=145 && click <= 165) {
            holder.shopping_address.setText("2.8分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.8);
        } else if (click >=165 && click <= 185) {
            holder.shopping_address.setText("2.9分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 2.9);
        } else if (click >=185 && click <= 205) {
            holder.shopping_address.setText("3.0分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.0);
        } else if (click >=205 && click <= 225) {
            holder.shopping_address.setText("3.1分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.1);
        } else if (click >=225 && click <= 245) {
            holder.shopping_address.setText("3.2分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.2);
        } else if (click >=245 && click <= 265) {
            holder.shopping_address.setText("3.3分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.3);
        } else if (click >=265 && click <= 285) {
            holder.shopping_address.setText("3.4分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.4);
        } else if (click >=285 && click <= 305) {
            holder.shopping_address.setText("3.5分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.5);
        } else if (click >=305 && click <= 325) {
            holder.shopping_address.setText("3.6分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.6);
        } else if (click >=225 && click <= 345) {
            holder.shopping_address.setText("3.7分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.7);
        } else if (click >=345 && click <= 365) {
            holder.shopping_address.setText("3.8分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.8);
        } else if (click >=365 && click <= 385) {
            holder.shopping_address.setText("3.9分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 3.9);
        } else if (click >=385 && click <= 405) {
            holder.shopping_address.setText("4.0分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.0);
        } else if (click >=405 && click <= 425) {
            holder.shopping_address.setText("4.1分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.1);
        } else if (click >=425 && click <= 445) {
            holder.shopping_address.setText("4.2分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.2);
        } else if (click >=445 && click <= 465) {
            holder.shopping_address.setText("4.3分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.3);
        } else if (click >=465 && click <= 485) {
            holder.shopping_address.setText("4.4分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.4);
        } else if (click >=485 && click <= 505) {
            holder.shopping_address.setText("4.5分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.5);
        } else if (click >=505 && click <= 525) {
            holder.shopping_address.setText("4.6分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.6);
        } else if (click >=525 && click <= 545) {
            holder.shopping_address.setText("4.7分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.7);
        } else if (click >=545 && click <= 565) {
            holder.shopping_address.setText("4.8分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.8);
        } else if (click >=565 && click <= 604) {
            holder.shopping_address.setText("4.9分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 4.9);
        } else if (click >= 605) {
            holder.shopping_address.setText("5.0分");
            holder.xingXing.setClickAble(false);
            holder.xingXing.setStarMark((float) 5.0);
        }
        // The city label is hidden on every bind, regardless of the data.
        holder.cityHot.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return ycSearchBeanArrayList.size();
    }
}
