/*
 * Binds show entries from CgXqBean into cards from cg_xq_adapter. Glide loads each litpic and
 * falls back to the shu drawable when loading fails. The text views get uptime, shouyeprice, title
 * and spzt. The address line always shows the single title given to the constructor, not a
 * per-item venue. Tapping linearDetails starts YcXqActivity with the item's id as a string plus
 * title, venue, uptime and spzt, so venue reaches the detail screen even though this card never
 * displays it.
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
import com.sobot.chat.bean.CgXqBean;

import java.util.List;

public class CgXqAdapter extends RecyclerView.Adapter<CgXqAdapter.ViewHolder> {

    private Context context;
    private List<CgXqBean.MsgBean.ShowBean> show1;
    /**
     * Shared by every row, so the same text appears in each card's address line.
     */
    private String title;

    public CgXqAdapter(Context context, List<CgXqBean.MsgBean.ShowBean> show1,String title) {
        this.context = context;
        this.show1 = show1;
        this.title = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cg_xq_adapter,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // error() swaps in the shu drawable only when the litpic request fails.
        Glide.with(context).load(show1.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.address.setText(title);
        holder.timeText.setText(show1.get(position).getUptime());
        holder.priceHot.setText(show1.get(position).getShouyeprice());
        holder.titleHot.setText(show1.get(position).getTitle());
        holder.cityHot.setText(show1.get(position).getSpzt());
        // Captured as finals at bind time, so each listener carries its own row's data. Rebinding
        // a recycled holder replaces the listener with the new row's values.
        final String shorttitle=show1.get(position).getTitle();
        final int id=show1.get(position).getId();
        final String venue=show1.get(position).getVenue();
        final String uptime=show1.get(position).getUptime();
        final String spzt=show1.get(position).getSpzt();
        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, YcXqActivity.class);
                intent.putExtra("xqId",id+"");
                intent.putExtra("shorttitle",shorttitle);
                intent.putExtra("venue",venue);
                intent.putExtra("uptime",uptime);
                intent.putExtra("spzt",spzt);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so changes to show1 appear once the adapter is notified.
        return show1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView shopping_image;
        private TextView timeText,address,priceHot;
        private TextView titleHot,cityHot;
        private LinearLayout linearDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            shopping_image = (ImageView) itemView.findViewById(R.id.shopping_image);
            timeText = (TextView) itemView.findViewById(R.id.timeText);
            address = (TextView) itemView.findViewById(R.id.address);
            priceHot = (TextView) itemView.findViewById(R.id.priceHot);
            titleHot = (TextView) itemView.findViewById(R.id.titleHot);
            linearDetails = (LinearLayout) itemView.findViewById(R.id.linearDetails);
            cityHot = (TextView) itemView.findViewById(R.id.cityHot);
        }
    }
}
