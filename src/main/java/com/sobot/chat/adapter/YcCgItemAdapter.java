/*
 * Shows a list of show entries as rows with a thumbnail, title, update time and price, and opens
 * YcXqActivity with that entry's details when a row is tapped. onCreateViewHolder inflates the row
 * layout, and ViewHolder looks up its child views once. onBindViewHolder then fills those views
 * from the entry at the bound position. The list given to the constructor is kept as the data
 * source, and its size is the row count.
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
import com.sobot.chat.bean.MsgModel;

import java.util.List;

public class YcCgItemAdapter extends RecyclerView.Adapter<YcCgItemAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept by reference rather than copied, so changes to it reach the screen
     * only after the adapter is notified.
     */
    private List<MsgModel.MsgBean.ShowBean> showBeanList;

    public YcCgItemAdapter(Context context,List<MsgModel.MsgBean.ShowBean> showBeanList) {
        this.context=context;
        this.showBeanList=showBeanList;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate= LayoutInflater.from(context).inflate(R.layout.yccg_item_adapter,parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull YcCgItemAdapter.ViewHolder holder, int position) {
        // If the price equals the fixed marker text, the separate price view is hidden; any other
        // value shows it. Both branches put the same string in priceYc. Visibility is set in both
        // branches because holders are reused and would otherwise keep the previous row's state.
        if (showBeanList.get(position).getShouyeprice().equals("待定")){
            holder.price.setVisibility(View.GONE);
            holder.priceYc.setText(showBeanList.get(position).getShouyeprice()+"");
        }else {
            holder.price.setVisibility(View.VISIBLE);
            holder.priceYc.setText(showBeanList.get(position).getShouyeprice()+"");
        }
        holder.ycTitle.setText(showBeanList.get(position).getTitle());
        holder.time.setText(showBeanList.get(position).getUptime());
        // Glide loads the thumbnail from the entry's image address off the main thread and shows
        // R.drawable.shu if loading fails.
        Glide.with(context).load(showBeanList.get(position).getLitpic()).error(R.drawable.shu).into(holder.ycImage);
        // The listener is replaced on every bind so a tap reads the entry at this position. The
        // aid is passed as a string, and the coordinate and price extras are always empty strings.
        holder.itemOnClick.setOnClickListener(v -> {
            Intent intent = new Intent(context, YcXqActivity.class);
            intent.putExtra("xqId",showBeanList.get(position).getAid()+"");
            intent.putExtra("tv_litpic",showBeanList.get(position).getLitpic());
            intent.putExtra("tv_title",showBeanList.get(position).getTitle());
            intent.putExtra("tv_mpcoorainate","");
            intent.putExtra("tv_mprices","");
            intent.putExtra("tv_venue",showBeanList.get(position).getVenue());
            intent.putExtra("tv_shouyeprice",showBeanList.get(position).getShouyeprice());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return showBeanList.size();
    }

    /**
     * The row's views are looked up once per inflated row rather than on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ycImage;
        private TextView ycTitle;
        private TextView priceYc;
        private LinearLayout itemOnClick;
        private final TextView time;
        private final TextView price;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ycImage=itemView.findViewById(R.id.ycImage);
            ycTitle=itemView.findViewById(R.id.ycTitle);
            priceYc=itemView.findViewById(R.id.priceYc);
            itemOnClick=itemView.findViewById(R.id.itemOnClick);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);
        }
    }
}
