/*
 * Binds YcHotBean items into a list with two row layouts: the first item uses yc_hot1_adapter and
 * every later item uses yc_hot_adapter. getItemViewType returns 0 or 1 by position, and
 * onCreateViewHolder picks the layout from that type. onBindViewHolder repeats the same position-0
 * test, so each bind works on the click target that belongs to the chosen view type. Each row
 * shows the picture, short title and price, and tapping it opens YcXqActivity with the item's
 * fields as extras.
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
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.YcHotBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class YcHotAdapter extends RecyclerView.Adapter<YcHotAdapter.ViewHolder> {
    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the last holder created.
     */
    private ViewHolder viewHolder;

    private Context context;
    private List<YcHotBean> ycHotBeans;

    /**
     * Keeps the caller's list by reference; getItemCount and the click handlers read it as it is
     * at call time.
     */
    public YcHotAdapter(Context context,List<YcHotBean> ycHotBeans){
        this.context=context;
        this.ycHotBeans=ycHotBeans;
    }
    @Override
    public YcHotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建缓存控件
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.yc_hot1_adapter,parent,false);
            viewHolder=new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.yc_hot_adapter,parent,false);
            viewHolder=new ViewHolder(view);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // This test mirrors getItemViewType, so position 0 is always bound on a holder built from
        // yc_hot1_adapter and is wired through item1.
        if (i == 0) {
            Glide.with(context).load(ycHotBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.ycHotImage);

//        收费类型
            boolean b;
            // The price string is passed to checkcountname, and a true result hides the price and
            // qi labels. The price text itself is set the same way in both branches.
            b =  PhoneYzUtils.checkcountname(""+ycHotBeans.get(i).getShouyeprice());
            if(b){
                holder.price.setVisibility(View.GONE);
                holder.qi.setVisibility(View.GONE);
                holder.hotPrice.setText(""+ycHotBeans.get(i).getShouyeprice());
            }else {
                holder.hotPrice.setText(""+ycHotBeans.get(i).getShouyeprice());
            }

            holder.ycHotTitle.setText(ycHotBeans.get(i).getShorttitle());
            // The id is fixed at bind time. litpic, title, venue and price are read from the list
            // through position i only when the row is tapped.
            final int id=ycHotBeans.get(i).getId();
            holder.item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,YcXqActivity.class);
                    intent.putExtra("xqId",""+id);
                    intent.putExtra("tv_litpic",ycHotBeans.get(i).getLitpic());
                    intent.putExtra("tv_title",ycHotBeans.get(i).getShorttitle());
                    // This adapter sends empty tv_mpcoorainate and tv_mprices extras and uses the
                    // short title for tv_title.
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",ycHotBeans.get(i).getVenue());
                    intent.putExtra("tv_shouyeprice",ycHotBeans.get(i).getShouyeprice());
                    context.startActivity(intent);
                }
            });
        } else {
            Glide.with(context).load(ycHotBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.ycHotImage);

//        收费类型
            boolean b;
            b =  PhoneYzUtils.checkcountname(""+ycHotBeans.get(i).getShouyeprice());
            if(b){
                holder.price.setVisibility(View.GONE);
                holder.qi.setVisibility(View.GONE);
                holder.hotPrice.setText(""+ycHotBeans.get(i).getShouyeprice());
            }else {
                // Holders of view type 1 are recycled among later rows, so this branch restores
                // the labels that a previous row may have hidden.
                holder.price.setVisibility(View.VISIBLE);
                holder.qi.setVisibility(View.VISIBLE);
                holder.hotPrice.setText(""+ycHotBeans.get(i).getShouyeprice());
            }

            holder.ycHotTitle.setText(ycHotBeans.get(i).getShorttitle());
            final int id=ycHotBeans.get(i).getId();
            // Rows after the first are wired through item2, the click target used for view type 1.
            holder.item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context,YcXqActivity.class);
                    intent.putExtra("xqId",""+id);
                    intent.putExtra("tv_litpic",ycHotBeans.get(i).getLitpic());
                    intent.putExtra("tv_title",ycHotBeans.get(i).getShorttitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",ycHotBeans.get(i).getVenue());
                    intent.putExtra("tv_shouyeprice",ycHotBeans.get(i).getShouyeprice());
                    context.startActivity(intent);
                }
            });

        }
    }




    @Override
    public int getItemCount() {
        // An empty list yields no rows, so neither layout is inflated.
        return ycHotBeans.size();
    }

    /**
     * Position 0 gets type 0 and all other positions get type 1. A one-item list therefore uses
     * only the first layout.
     */
    @Override
    public int getItemViewType(int position) {
        // 第一项使用单独的布局
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holds both item1 and item2 so that one holder class serves both view types. Each bind branch
     * uses only the click target that matches its position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ycHotImage;
        private TextView ycHotTitle;
        private TextView hotPrice;
        private LinearLayout item2;
        private RelativeLayout item1;
        private TextView price,qi;

        public ViewHolder(View view)  {
            super(view);
            ycHotImage=view.findViewById(R.id.ycHotImage);
            ycHotTitle=view.findViewById(R.id.ycHotTitle);
            hotPrice=view.findViewById(R.id.hotPrice);
            item2=view.findViewById(R.id.item2);
            item1=view.findViewById(R.id.item1);
            price=view.findViewById(R.id.price);
            qi=view.findViewById(R.id.qi);

        }
    }

}
