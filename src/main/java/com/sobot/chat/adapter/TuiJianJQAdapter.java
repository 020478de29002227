/*
 * Shows up to six scenic-spot recommendations, each with picture, short title and price. Tapping a
 * row opens JQdetailsActivity for that spot, passing its id as "aid". The price check through
 * PhoneYzUtils decides whether the extra price labels are shown.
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
import com.sobot.chat.bean.YouLikeBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class TuiJianJQAdapter extends RecyclerView.Adapter<TuiJianJQAdapter.ViewHolder> {
    private Context context;
    List<YouLikeBean> youLikeBeans;

    public TuiJianJQAdapter(Context context, List<YouLikeBean> youLikeBeans) {
        this.context = context;
        this.youLikeBeans = youLikeBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.jx_jq_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TuiJianJQAdapter.ViewHolder holder, final int i) {
        // If the picture cannot be loaded, Glide shows R.drawable.shu instead.
        Glide.with(context).load(youLikeBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.shopping_text.setText(youLikeBeans.get(i).getShorttitle());
        // The background is set again on every bind before its alpha is changed, so each row
        // starts from the same drawable resource.
        holder.touLayout1.setBackgroundResource(R.drawable.details_shape);
        // An alpha of 150 on the 0–255 scale leaves the header background about 59% opaque.
        holder.touLayout1.getBackground().setAlpha(150);
        // When the check on getYhprices returns true, the price and yes_find labels are hidden;
        // otherwise both are shown. Either way shopping_price gets the value. Concatenation with
        // "" turns a null value into the text "null".
        if (PhoneYzUtils.checkcountname(youLikeBeans.get(i).getYhprices())) {
            holder.price.setVisibility(View.GONE);
            holder.yes_find.setVisibility(View.GONE);
            holder.shopping_price.setText("" + youLikeBeans.get(i).getYhprices());
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.yes_find.setVisibility(View.VISIBLE);
            holder.shopping_price.setText("" + youLikeBeans.get(i).getYhprices());
        }


        // The listener captures the bind position i, so it opens the bean that was at that index
        // when the row was bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JQdetailsActivity.class);
                // The id travels as a String extra under "aid", built with + "", so it is a
                // decimal string.
                intent.putExtra("aid", youLikeBeans.get(i).getId() + "");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the list at six rows. With 10 beans, only indices 0 to 5 are ever bound and
        // clickable.
        if (youLikeBeans.size() <= 6) {
            return youLikeBeans.size();
        } else {
            return 6;
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView shopping_image;
        private TextView shopping_sold;
        private TextView shopping_price, shopping_text, shopping_address, textType1, price, yes_find;
        private LinearLayout itemLayout;
        private RelativeLayout touLayout1;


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
