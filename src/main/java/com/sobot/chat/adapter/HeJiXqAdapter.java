/*
 * Shows a list of HeJiXqBean items as RecyclerView rows and opens YcXqActivity for the tapped one.
 * onCreateViewHolder inflates he_ji_xq_adapter and VieHolder caches its views, then
 * onBindViewHolder fills them from the bean at the same index and attaches the click handler.
 * getItemCount returns the list size, so the list passed to the constructor is read by index on
 * every bind.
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
import com.sobot.chat.bean.HeJiXqBean;

import java.util.List;

public class HeJiXqAdapter extends RecyclerView.Adapter<HeJiXqAdapter.VieHolder> {
    private Context context ;
    /**
     * Held by reference, so each bind shows whatever this list holds at that moment, and its size
     * drives getItemCount.
     */
    private List<HeJiXqBean> scenicBeans;

    public HeJiXqAdapter(Context context, List<HeJiXqBean> scenicBeans) {
        this.context = context;
        this.scenicBeans = scenicBeans;
    }

    @Override
    public VieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.he_ji_xq_adapter ,parent ,false);
        return new VieHolder(view);
    }

    @Override
    public void onBindViewHolder(VieHolder holder, final int position) {
        // If loading litpic fails, Glide puts the shu drawable in the image view instead.
        Glide.with(context).load(scenicBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.titleHot.setText(scenicBeans.get(position).getShorttitle());
        holder.timeText.setText(scenicBeans.get(position).getUptime());
        holder.address.setText(scenicBeans.get(position).getVenue());
        holder.cityHot.setText(scenicBeans.get(position).getSpzt());
         // Concatenating with "" makes the price a String, so setText shows it as text whatever
         // type the getter returns.
         holder.priceHot.setText(""+scenicBeans.get(position).getShouyeprice());
        holder.cityHot.setBackgroundResource(R.drawable.zhuang_tai);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener uses the position captured at bind time; the detail screen gets
                // that item's aid as a string under the key "xqId".
                Intent intent = new Intent(context ,YcXqActivity.class);
                intent.putExtra("xqId" ,""+scenicBeans.get(position).getAid());
                context.startActivity(intent);
             }
        });
    }

    @Override
    public int getItemCount() {
        return scenicBeans.size();
    }

    public class VieHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView price;
        private TextView qi;
        private LinearLayout linearDetails;
        private TextView timeText;
        private TextView titleHot;
        private TextView cityHot;
        private TextView address;
        private TextView priceHot;

        /**
         * Looks up the views once per inflated row, so later binds only set values.
         */
        public VieHolder(View view) {
            super(view);
            shopping_image = view.findViewById(R.id.shopping_image);
            timeText = view.findViewById(R.id.timeText);
            address = view.findViewById(R.id.address);
            priceHot = view.findViewById(R.id.priceHot);
            titleHot = view.findViewById(R.id.titleHot);
            cityHot = view.findViewById(R.id.cityHot);
         }
    }
}
