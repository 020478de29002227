/*
 * Renders QueHuoAllBean messages, where each entry's type picks both how the row looks and which
 * screen a tap opens. Entries of type "JQ" show a semi-transparent overlay with their jqtype, a
 * short venue and a click count, and they open JQdetailsActivity keyed by aid. Every other type
 * hides the overlay, shows a dotted date range and the venue, and opens YcXqActivity keyed by
 * xqId. Both branches share the image, title, status and price binding. Both also read the entry
 * at the position that was captured when the row was bound.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.QueHuoAllBean;

import java.util.List;

public class QueryQhListAdapter extends RecyclerView.Adapter<QueryQhListAdapter.ViewHolder> {

    private Context context;
    private List<QueHuoAllBean.MsgBean> queHuoList;

    public QueryQhListAdapter(Context context, List<QueHuoAllBean.MsgBean> queHuoList) {
        this.context = context;
        this.queHuoList = queHuoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.query_qh_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // A failed image load shows the shu drawable instead.
        Glide.with(context).load(queHuoList.get(position).getLitpic())
                .error(R.drawable.shu).into(holder.shopping_image);
        holder.title.setText(queHuoList.get(position).getShorttitle());
        holder.cityHot.setText(queHuoList.get(position).getSpzt());
        // Appending an empty string makes the price plain text before it reaches setText.
        holder.price.setText(queHuoList.get(position).getShouyeprice() + "");
        // equals is called on getType(), so every entry needs a non-null type. Anything other than
        // exactly "JQ" takes the else branch.
        if (queHuoList.get(position).getType().equals("JQ")) {
            holder.touLayout.setVisibility(View.VISIBLE);
            holder.textType.setText(queHuoList.get(position).getJqtype());
            // The background is set before its alpha is changed, so getBackground returns the
            // drawable just applied. An alpha of 150 out of 255 leaves it about 59% opaque.
            holder.touLayout.setBackgroundResource(R.drawable.tou_ming_shape);
            holder.touLayout.getBackground().setAlpha(150);//0~255透明度值

            holder.jianJie.setText(queHuoList.get(position).getShortvenue());
            // Shows the label, a space and the entry's click count.
            holder.redu.setText("热度 " + queHuoList.get(position).getClick());
        } else {
            // Hiding the overlay explicitly matters because a recycled holder may have shown it
            // for a JQ entry.
            holder.touLayout.setVisibility(View.GONE);

            // Both times must be non-null, because new StringBuilder(null) throws.
            String uptime = queHuoList.get(position).getUptime();
            String endtime = queHuoList.get(position).getEndtime();

            StringBuilder sb = new StringBuilder(uptime);
            // Every hyphen becomes a dot, so an uptime of the form x-y-z displays as x.y.z. The
            // range is then joined by the single hyphen added below.
            String mUptime = sb.toString().replace("-", ".");

            StringBuilder sb1 = new StringBuilder(endtime);
            String mEndtime = sb1.toString().replace("-", ".");

            holder.jianJie.setText(mUptime + "-" + mEndtime);
            // In this branch the redu view holds the venue rather than a click count.
            holder.redu.setText(queHuoList.get(position).getVenue());

        }
        final int aid = queHuoList.get(position).getAid();

        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type is read again at click time and picks the target screen by the same
                // test used in binding.
                if (queHuoList.get(position).getType().equals("JQ")) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    // JQdetailsActivity gets the id under aid and the price twice: as a string
                    // under shouyeprice, and as the raw value under tv_shouyeprice.
                    intent.putExtra("aid", aid + "");
                    intent.putExtra("shouyeprice", queHuoList.get(position).getShouyeprice() + "");
                    intent.putExtra("tv_litpic", queHuoList.get(position).getLitpic());
                    intent.putExtra("tv_title", queHuoList.get(position).getShorttitle());
                    intent.putExtra("tv_mpcoorainate", "");
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", "");
                    intent.putExtra("tv_shouyeprice", queHuoList.get(position).getShouyeprice());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, YcXqActivity.class);
                    // YcXqActivity gets the id under xqId and the entry's real venue. No
                    // coordinate extra is put in this branch.
                    intent.putExtra("xqId", aid + "");
                    intent.putExtra("tv_litpic", queHuoList.get(position).getLitpic());
                    intent.putExtra("tv_title", queHuoList.get(position).getShorttitle());
                    intent.putExtra("tv_mprices", "");
                    intent.putExtra("tv_venue", queHuoList.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice", queHuoList.get(position).getShouyeprice());
                    context.startActivity(intent);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        return queHuoList.size();
    }


    /**
     * Holds the row's views, including the overlay layout and its type label used only for JQ
     * entries.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView title;
        private TextView type;
        private TextView price;
        private LinearLayout linearDetails;
        private RelativeLayout touLayout;
        private final TextView textType;
        private final TextView cityHot;
        private final TextView jianJie;
        private final TextView redu;

        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            price = itemView.findViewById(R.id.price);
            linearDetails = itemView.findViewById(R.id.linearDetails);
            touLayout = itemView.findViewById(R.id.touLayout);
            textType = itemView.findViewById(R.id.textType);
            cityHot = itemView.findViewById(R.id.cityHot);
            jianJie = itemView.findViewById(R.id.jianJie);
            redu = itemView.findViewById(R.id.redu);
        }


    }


}
