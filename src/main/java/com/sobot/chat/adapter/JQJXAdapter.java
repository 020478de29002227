/*
 * Binds one recommendation card per ForYouBean entry: a Glide-loaded image, the short title, the
 * price, a "热度" heat count and a translucent badge background. The price helper views are hidden
 * or shown depending on PhoneYzUtils.checkcountname applied to the price. Tapping a card opens
 * JQdetailsActivity, passing the entry's id as "aid".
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.ForYouBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class JQJXAdapter extends RecyclerView.Adapter<JQJXAdapter.ViewHolder> {
    private Context context;
    private List<ForYouBean> yyYcBeans;
    public JQJXAdapter(Context context,List<ForYouBean> yyYcBeans){
        this.context = context;
        this.yyYcBeans = yyYcBeans;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jx_jq_adapter,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // When loading fails, Glide shows R.drawable.shu instead.
        Glide.with(context)
                .load(yyYcBeans.get(position).getLitpic())
                .error(R.drawable.shu)
                .into(holder.shopping_image);
        holder.shopping_text.setText(yyYcBeans.get(position).getShorttitle());

        // Set on every bind so recycled cards get the same badge. Alpha 150 out of 255 makes the
        // background partly transparent.
        holder.touLayout1.setBackgroundResource(R.drawable.details_shape);
        holder.touLayout1.getBackground().setAlpha(150);
        // Only the visibility of price and yes_find depends on checkcountname being true; the
        // price text is set the same way in both branches.
        if (PhoneYzUtils.checkcountname(yyYcBeans.get(position).getYhprices())){
            holder.price.setVisibility(View.GONE);
            holder.yes_find.setVisibility(View.GONE);
            holder.shopping_price.setText(""+yyYcBeans.get(position).getYhprices());
        }else{
            holder.price.setVisibility(View.VISIBLE);
            holder.yes_find.setVisibility(View.VISIBLE);
            holder.shopping_price.setText(yyYcBeans.get(position).getYhprices()+"");
        }

        holder.shopping_address.setText("热度: "+yyYcBeans.get(position).getClick());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JQdetailsActivity.class);
                // Only the id goes along, as a string under "aid", so the details screen must work
                // from that alone.
                intent.putExtra("aid",""+yyYcBeans.get(position).getId());
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        // One row per entry; a null list would throw here.
        return yyYcBeans.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView shopping_sold;
        private TextView shopping_price;
        private TextView shopping_text;
        private TextView shopping_address;
        private LinearLayout itemLayout;
        private TextView textType1;
        private RelativeLayout touLayout1;
        private TextView price;
        private TextView yes_find;

        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            shopping_sold = itemView.findViewById(R.id.shopping_sold);
            shopping_price = itemView.findViewById(R.id.shopping_price);
            shopping_text = itemView.findViewById(R.id.shopping_text);
            shopping_address = itemView.findViewById(R.id.shopping_address);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            textType1 = itemView.findViewById(R.id.textType1);
            touLayout1 = itemView.findViewById(R.id.touLayout1);
            price = itemView.findViewById(R.id.price);
            yes_find = itemView.findViewById(R.id.yes_find);
        }
    }


}
