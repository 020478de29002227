/*
 * Shows QueryKaiShouBean messages as rows with a Glide-loaded cover image, a short title, date
 * text, a price and status text. Each row captures its entry's aid at bind time. When the row is
 * tapped, it opens YcXqActivity with that id as a string, along with image, title and price
 * extras. removeDataAt deletes an entry from the same list the adapter reads, then tells the
 * RecyclerView that only that row was removed.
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
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.QueryKaiShouBean;

import java.util.List;

public class QueryKaiShowAdapter extends RecyclerView.Adapter<QueryKaiShowAdapter.ViewHolder> {

    private Context context;
    private List<QueryKaiShouBean.MsgBean> queryKaiShouBeans;

    public QueryKaiShowAdapter(Context context, List<QueryKaiShouBean.MsgBean> queryKaiShouBeans) {
        this.context = context;
        this.queryKaiShouBeans = queryKaiShouBeans;
    }

    private ShowListener showListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.query_ks_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // If the image URL fails to load, Glide shows the shu drawable instead.
        Glide.with(context).load(queryKaiShouBeans.get(position).getLitpic())
                .error(R.drawable.shu).into(holder.shopping_image);
        holder.title.setText(queryKaiShouBeans.get(position).getShorttitle());

        holder.jianJie.setText(queryKaiShouBeans.get(position).getKydate());
        // Concatenating with an empty string turns the price into text whatever its type; an int
        // passed to setText would otherwise be read as a string resource id.
        holder.price.setText(queryKaiShouBeans.get(position).getShouyeprice()+"");
        // Every row shows the same fixed value: the number 1000 is appended directly after the
        // label, with no space between them.
        holder.juChang.setText("热度"+1000);
        holder.cityHot.setText(queryKaiShouBeans.get(position).getSpzt());

        // aid is copied into a final local so the click listener can capture it.
        final int aid = queryKaiShouBeans.get(position).getAid();

        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YcXqActivity.class);
                // YcXqActivity receives the id as a String, so an aid of 57 is sent as "57". The
                // coordinate, price-list and venue extras are sent empty.
                intent.putExtra("xqId", aid + "");
                intent.putExtra("tv_litpic", queryKaiShouBeans.get(position).getLitpic());
                intent.putExtra("tv_title", queryKaiShouBeans.get(position).getShorttitle());
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", "");
                intent.putExtra("tv_shouyeprice", queryKaiShouBeans.get(position).getShouyeprice());
                context.startActivity(intent);
            }
        });

    }

    /**
     * The field holds the same list object that was passed to the constructor, so the caller's
     * list shrinks too. pos must be a valid index, or List.remove throws.
     */
    public void removeDataAt(int pos) {
        queryKaiShouBeans.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount() {
        return queryKaiShouBeans.size();
    }


    /**
     * Caches each row's image, text and click-target views, looked up once when the row is
     * inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView title;
        private TextView type;
        private TextView price;
        private LinearLayout linearDetails;
        private final TextView jianJie;
        private final TextView juChang;
        private final TextView cityHot;

        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            price = itemView.findViewById(R.id.price);
            linearDetails = itemView.findViewById(R.id.linearDetails);
            jianJie = itemView.findViewById(R.id.jianJie);
            juChang = itemView.findViewById(R.id.juChang);
            cityHot = itemView.findViewById(R.id.cityHot);
        }


    }

    /**
     * Callback that takes a cid and an aid.
     */
    public interface ShowListener {
        void showCid(int cid, int aid);
    }

    public void RequestListener(ShowListener showListener) {

        this.showListener = showListener;
    }


}
