/*
 * Binds SYSearchBean results into for_you_adapter rows but shows only items whose getYcjq equals
 * the literal compared in onBindViewHolder. The other rows collapse to zero height. Each bind sets
 * visibility and height first, then loads the image, title, venue, short venue and price for shown
 * rows only. getItemCount still counts every result, hidden or not.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.bean.SYSearchBean;
import com.sobot.chat.customView.StarBar;

import java.util.List;

public class SYYCSeracherAdapter extends RecyclerView.Adapter<SYYCSeracherAdapter.ViewHolder> {
    private Context context;
    private List<SYSearchBean> sySearchBean;
    public SYYCSeracherAdapter(Context context, List<SYSearchBean> sySearchBean) {
        this.context = context;
        this.sySearchBean = sySearchBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.for_you_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getYcjq must not be null. Other items still count in getItemCount, but their rows are
        // hidden and take no space, so no recycled row's content shows.
        boolean show = sySearchBean.get(position).getYcjq().equals("演出");
        holder.itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Relies on the layout params the parent set when the row was inflated. WRAP_CONTENT
        // restores normal height when a collapsed row is recycled for a shown item.
        holder.itemView.getLayoutParams().height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        if(show){
            // Hidden rows skip this block, so their views keep whatever they last showed.
            Glide.with(context).load(sySearchBean.get(position).getLitpic())
                    .into(holder.shopping_image);
            holder.titleHot.setText(sySearchBean.get(position).getTitle());
            holder.jianJie.setText(sySearchBean.get(position).getVenue());
            holder.cityHot.setText(sySearchBean.get(position).getShortvenue());
            // The price is turned into text by string concatenation.
            holder.priceHot.setText(sySearchBean.get(position).getShouyeprice()+"");
        }
    }

    @Override
    public int getItemCount() {
        // Counts all results, including the rows bound as hidden.
        return sySearchBean.size();
    }

    /**
     * Caches one for_you_adapter row's views; shopping_address holds the view with id pingFen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image ;
        private TextView titleHot,jianJie,cityHot;
        private TextView priceHot;
        private TextView shopping_address;
        private StarBar xingXing;
        private LinearLayout  linearDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image  = itemView.findViewById( R.id.shopping_image);
            titleHot = itemView.findViewById(R.id.titleHot);
            jianJie = itemView.findViewById(R.id.jianJie);
            cityHot= itemView.findViewById(R.id.cityHot);
            priceHot = itemView.findViewById(R.id.priceHot);
            shopping_address = itemView.findViewById( R.id.pingFen );
            xingXing = itemView.findViewById( R.id.xingXing);
            linearDetails= itemView.findViewById(R.id.linearDetails);
        }
    }
}
