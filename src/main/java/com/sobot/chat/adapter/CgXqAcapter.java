/*
 * Binds a list of show entries to cards inflated from all_yan_chu_adapter. Glide loads each item's
 * litpic, and the time, price, title and spzt text are filled from the item. The address line
 * depends on state: "1" puts the shared title on every card, and any other value shows the item's
 * own venue. Tapping a card's linearDetails container starts YcXqActivity with the item's id,
 * title, venue, uptime and spzt as string extras. The row count always follows dataList.size().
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
import com.sobot.chat.bean.MsgModel;

import java.util.List;

public class CgXqAcapter extends RecyclerView.Adapter<CgXqAcapter.ViewHolder>{

    private Context context;
    private List<MsgModel.MsgBean.ShowBean> dataList;
    /**
     * Compared against "1" on every bind, so it must be non-null; any other value shows the
     * per-item venue instead of the title.
     */
    private String state;
    private String title;

    public CgXqAcapter(Context context, List<MsgModel.MsgBean.ShowBean> dataList,String state,String title) {
        this.context = context;
        this.dataList = dataList;
        this.state = state;
        this.title = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_yan_chu_adapter,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(dataList.get(position).getLitpic()).into(holder.shopping_image);
        // Example: with state "1" and title "X", every row shows X; with state "0", each row shows
        // its own getVenue().
        if(state.equals("1")){
            holder.address.setText(title);
        }else {
            holder.address.setText(dataList.get(position).getVenue());
        }
        holder.timeText.setText(dataList.get(position).getUptime());
        holder.priceHot.setText(dataList.get(position).getShouyeprice());
        holder.titleHot.setText(dataList.get(position).getTitle());
        holder.cityHot.setText(dataList.get(position).getSpzt());
        // The fields are copied into finals at bind time, so each click listener sends the values
        // of the item bound now. When the holder is recycled, binding again replaces the listener
        // with the new row's values.
        final String shorttitle=dataList.get(position).getTitle();
        final int id=dataList.get(position).getId();
        final String venue=dataList.get(position).getVenue();
        final String uptime=dataList.get(position).getUptime();
        final String spzt=dataList.get(position).getSpzt();
        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, YcXqActivity.class);
                // The numeric id is sent as a string extra (id 42 becomes "42"), so the receiving
                // screen must read it as a String.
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
        return dataList.size();
    }

    /**
     * Looks up the card's child views once per inflated row, so rebinding only sets content.
     */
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
