/*
 * Binds QueryQhBean items to card rows showing a Glide-loaded image, a title, status text, and a
 * price prefixed with a yuan sign. Tapping a card opens YcXqActivity for that item, passing its
 * aid as a string plus its image, title and price. The coordinate, price-list and venue extras are
 * left empty. It inflates the query_qh_adapter layout, the same layout QueryQhListAdapter uses.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.QueryQhBean;

import java.util.List;

public class QueryQhAdapter extends RecyclerView.Adapter<QueryQhAdapter.ViewHolder> {

    private Context context;
    private List<QueryQhBean> queryQhBeans;

    public QueryQhAdapter(Context context, List<QueryQhBean> queryQhBeans) {
        this.context = context;
        this.queryQhBeans = queryQhBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.query_qh_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // Falls back to the shu drawable when the image cannot be loaded.
        Glide.with(context).load(queryQhBeans.get(position).getLitpic())
                .error(R.drawable.shu).into(holder.shopping_image);

        holder.title.setText(queryQhBeans.get(position).getTitle());
        holder.type.setText(queryQhBeans.get(position).getSpzt());
        // The price follows the yuan sign and a space, so a price of 80 appears as "¥ 80".
        holder.price.setText("¥ " + queryQhBeans.get(position).getPrice());
        // Read once at bind time and captured by the click listener for the detail screen's id.
        final int aid = queryQhBeans.get(position).getAid();

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YcXqActivity.class);
                intent.putExtra("xqId", aid + "");
                intent.putExtra("tv_litpic", queryQhBeans.get(position).getLitpic());
                intent.putExtra("tv_title", queryQhBeans.get(position).getTitle());
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", "");
                // The tv_shouyeprice extra carries the raw price value, not the formatted text
                // shown in the row.
                intent.putExtra("tv_shouyeprice", queryQhBeans.get(position).getPrice());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return queryQhBeans.size();
    }


    /**
     * Holds the card's image and text views, plus the CardView that receives taps.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView title;
        private TextView type;
        private TextView price;
        private CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            price = itemView.findViewById(R.id.price);
            cardView = itemView.findViewById(R.id.cardView);
        }


    }


}
