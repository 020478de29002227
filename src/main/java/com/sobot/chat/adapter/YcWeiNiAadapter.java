/*
 * Fills a RecyclerView with YcWeiNiBean entries. Each row shows an image loaded with Glide, a
 * short title, a price, the uptime and the venue. Tapping a row opens YcXqActivity with the
 * entry's fields as extras. The adapter keeps the caller's list reference and reads it on every
 * count, bind and click, so the caller must follow list changes with a notify call for the rows to
 * match. ViewHolder looks up the row's views once, so binding only sets images, text, visibility
 * and a listener.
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
import com.sobot.chat.bean.YcWeiNiBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class YcWeiNiAadapter extends RecyclerView.Adapter<YcWeiNiAadapter.ViewHolder> {
    private List<YcWeiNiBean> ycWeiNiBeans;
    private Context context;
    public YcWeiNiAadapter(Context context, List<YcWeiNiBean> ycWeiNiBeans){
        this.context=context;
        this.ycWeiNiBeans=ycWeiNiBeans;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.wei_ni_adapter, parent, false);
        ViewHolder viewHolder=new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Glide loads litpic into the image and falls back to the shu drawable if loading fails.
        Glide.with(context).load(ycWeiNiBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.shopping_text.setText(ycWeiNiBeans.get(position).getShorttitle());
        // The price becomes text through "" + before checkcountname sees it. The result only
        // decides whether the price and yes_find labels show, since shopping_price gets the same
        // text in both branches.
        boolean checkcountname = PhoneYzUtils.checkcountname("" + ycWeiNiBeans.get(position).getShouyeprice());
        if(checkcountname){
            // Both branches set visibility explicitly because ViewHolders are recycled, and
            // setting only one state would leave a reused row with the previous item's labels.
            holder.price.setVisibility(View.GONE);
            holder.yes_find.setVisibility(View.GONE);
            holder.shopping_price.setText(""+ycWeiNiBeans.get(position).getShouyeprice());
        }else{
            holder.price.setVisibility(View.VISIBLE);
            holder.yes_find.setVisibility(View.VISIBLE);
            holder.shopping_price.setText(""+ycWeiNiBeans.get(position).getShouyeprice());
        }

        holder.shopping_address.setText(""+ycWeiNiBeans.get(position).getUptime());
        holder.venue.setText(ycWeiNiBeans.get(position).getVenue());
        // The id is captured at bind time and sent as a string under xqId. The other extras are
        // read from the list when the tap happens, at the position captured by this bind.
        final int id = ycWeiNiBeans.get(position).getId();
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, YcXqActivity.class);
                intent.putExtra("xqId",""+id);
                intent.putExtra("tv_litpic",ycWeiNiBeans.get(position).getLitpic());
                intent.putExtra("tv_title",ycWeiNiBeans.get(position).getShorttitle());
                // Coordinate and market-price extras are sent as empty strings for rows from this
                // list.
                intent.putExtra("tv_mpcoorainate","");
                intent.putExtra("tv_mprices","");
                intent.putExtra("tv_venue",ycWeiNiBeans.get(position).getVenue());
                // Unlike the string extras above, the price is passed as the getter returns it, so
                // this extra's type follows the getter.
                intent.putExtra("tv_shouyeprice",ycWeiNiBeans.get(position).getShouyeprice());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ycWeiNiBeans.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        private ImageView shopping_image;
        private TextView shopping_price, shopping_text, shopping_address, venue,price,yes_find;
        private LinearLayout item;
        public ViewHolder(View itemView) {
            super(itemView);

            shopping_image = itemView.findViewById(R.id.shopping_image);
            shopping_price = itemView.findViewById(R.id.shopping_price);
            shopping_text = itemView.findViewById(R.id.shopping_text);
            shopping_address = itemView.findViewById(R.id.shopping_address);
            item = itemView.findViewById(R.id.item);
            venue = itemView.findViewById(R.id.venue);
            price = itemView.findViewById(R.id.price);
            yes_find = itemView.findViewById(R.id.yes_find);

        }
    }
}
