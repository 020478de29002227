/*
 * Shows GuessLikeBean items in wei_ni_cai_xaing_adapter rows with image, short title, zhuti and a
 * "热度 " click count. Tapping a row opens JQdetailsActivity with the item's id as "aid" plus its
 * fields as extras.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.GuessLikeBean;

import java.util.List;

public class CaiNiAdapter extends RecyclerView.Adapter<CaiNiAdapter.ViewHolder> {
    private Context context;

    private List<GuessLikeBean> hotJingDianBeans;



    public CaiNiAdapter(Context context, List<GuessLikeBean> hotJingDianBeans) {
        this.context = context;
        this.hotJingDianBeans = hotJingDianBeans;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.wei_ni_cai_xaing_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        Glide.with(context).load(hotJingDianBeans.get(i).getLitpic()).error(R.drawable.shu).into(viewHolder.shopping_image);
        viewHolder.shopping_text.setText(hotJingDianBeans.get(i).getShorttitle());
        // The address line shows zhuti rather than venue. Venue is passed only in the click
        // extras.
        viewHolder.shopping_address.setText(hotJingDianBeans.get(i).getZhuti());
        viewHolder.top1.setText("热度 " + hotJingDianBeans.get(i).getClick());
        // The bean's id is used as aid and is sent as text, so 7 becomes "7".
        final int aid = hotJingDianBeans.get(i).getId();

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JQdetailsActivity.class);
                // yhprices goes under both "shouyeprice" and "tv_shouyeprice". mprices is turned
                // into text with ""+, and tv_mpcoorainate is sent empty.
                intent.putExtra("shouyeprice", hotJingDianBeans.get(i).getYhprices());
                intent.putExtra("aid", "" + aid);
                intent.putExtra("tv_litpic",hotJingDianBeans.get(i).getLitpic());
                intent.putExtra("tv_title",hotJingDianBeans.get(i).getTitle());
                intent.putExtra("tv_mpcoorainate","");
                intent.putExtra("tv_mprices",hotJingDianBeans.get(i).getMprices()+"");
                intent.putExtra("tv_venue",hotJingDianBeans.get(i).getVenue());
                intent.putExtra("tv_shouyeprice",hotJingDianBeans.get(i).getYhprices());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return hotJingDianBeans.size();
    }

    /**
     * Views are looked up once when the row is inflated, so every later bind reuses these
     * references instead of searching the row again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView shopping_text;
        private TextView shopping_address;
        private TextView shopping_price;
        private LinearLayout itemLayout;
        private TextView yes_find;
        private TextView top1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            shopping_text = itemView.findViewById(R.id.shopping_text);
            shopping_address = itemView.findViewById(R.id.shopping_address);
            shopping_price = itemView.findViewById(R.id.shopping_price);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            yes_find = itemView.findViewById(R.id.yes_find);
            top1 = itemView.findViewById(R.id.top1);
        }
    }
}
