/*
 * Shows up to six performance recommendations, each with picture, short title, date and home-page
 * price. Tapping a row opens YcXqActivity and passes the item's id, picture, title, coordinates,
 * venue and price as String extras. The detail screen can therefore show them before loading
 * anything itself.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.YcForYouBean;

import java.util.List;

public class TuiJianYCAdapter extends RecyclerView.Adapter<TuiJianYCAdapter.ViewHolder> {
    private Context context;
    private List<YcForYouBean> ycForYouBeans;

    public TuiJianYCAdapter(Context context, List<YcForYouBean> ycForYouBeans) {
        this.context = context;
        this.ycForYouBeans = ycForYouBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.selected_adapter1, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TuiJianYCAdapter.ViewHolder holder, final int i) {
        // If the picture fails to load, Glide shows R.drawable.shu instead.
        Glide.with(context).load(ycForYouBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.shopping_text.setText(ycForYouBeans.get(i).getShorttitle());
        // getKydate is written into the view named shopping_address, so the address slot in this
        // layout shows the date.
        holder.shopping_address.setText(ycForYouBeans.get(i).getKydate());
        holder.shopping_price.setText(ycForYouBeans.get(i).getShouyeprice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YcXqActivity.class);
                // The id is sent as a decimal String under "xqId", the same key that
                // TuiListAdapter uses for this screen.
                intent.putExtra("xqId", "" + ycForYouBeans.get(i).getId());
                intent.putExtra("tv_litpic", ycForYouBeans.get(i).getLitpic());
                intent.putExtra("tv_title", ycForYouBeans.get(i).getTitle());
                intent.putExtra("tv_mpcoorainate", ycForYouBeans.get(i).getMpcoordinate());
                // tv_mprices is always sent as an empty string, whatever the item.
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", ycForYouBeans.get(i).getVenue());
                // The same value shown in shopping_price is passed on, so the detail screen
                // receives the text the user just saw.
                intent.putExtra("tv_shouyeprice", ycForYouBeans.get(i).getShouyeprice());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at six rows. For example, with 9 items getItemCount returns 6 and the last
        // three are never shown.
        if (ycForYouBeans.size() <= 6) {
            return ycForYouBeans.size();
        } else {
            return 6;
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView shopping_sold;
        private TextView shopping_price, shopping_text, shopping_address, price, yes_find;


        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            shopping_sold = itemView.findViewById(R.id.shopping_sold);
            shopping_price = itemView.findViewById(R.id.shopping_price);
            shopping_text = itemView.findViewById(R.id.shopping_text);
            shopping_address = itemView.findViewById(R.id.shopping_address);
        }
    }
}
