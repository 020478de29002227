/*
 * Binds QueryScYcBean items into query_sc_adapter rows and opens YcXqActivity for an item when the
 * row's detail area is tapped. Each row shows the picture, short title, uptime, type name, spzt
 * text and price. onCreateViewHolder inflates the row and ViewHolder looks up its views once.
 * onBindViewHolder fills them and sets the click listener on every bind. The adapter keeps a
 * reference to the caller's list, so rows follow that list's current contents.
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
import com.sobot.chat.bean.QueryScYcBean;

import java.util.List;

public class QueryScYcAdapter extends RecyclerView.Adapter<QueryScYcAdapter.ViewHolder> {
    private Context context;
    private List<QueryScYcBean> queryScYcBeans;

    public QueryScYcAdapter(Context context, List<QueryScYcBean> queryScYcBeans) {
        this.context = context;
        this.queryScYcBeans = queryScYcBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.query_sc_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // If the image fails to load, Glide shows the shu drawable instead.
        Glide.with(context).load(queryScYcBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.title.setText(queryScYcBeans.get(position).getShorttitle());
        holder.jianJie.setText(queryScYcBeans.get(position).getUptime());
        holder.touLayout.setBackgroundResource(R.drawable.tou_ming_shape);
        // Sets alpha 150 of 255 on the fresh background from the previous line, so that call must
        // come first.
        holder.touLayout.getBackground().setAlpha(150);
        holder.textType.setText(queryScYcBeans.get(position).getType_name());
        holder.cityHot.setText(queryScYcBeans.get(position).getSpzt());
        String shouyeprices = String.valueOf(queryScYcBeans.get(position).getShouyeprice());
        holder.price.setText(shouyeprices+"");
        //&&&&&&&&&&&&&&&&&&&&&&&&详情数据
        final int aid=queryScYcBeans.get(position).getAid();
        // The listener is replaced on every bind, so a recycled row opens only its current item.
        // aid is fixed at bind time, while the other extras are read from the list when the row is
        // tapped.
        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,YcXqActivity.class);
                // The id goes as a string under xqId. tv_mprices is always empty, and
                // tv_shouyeprice carries the getter's value as it is.
                intent.putExtra("xqId",  aid+"");
                intent.putExtra("tv_litpic", queryScYcBeans.get(position).getLitpic());
                intent.putExtra("tv_title", queryScYcBeans.get(position).getShorttitle());
                intent.putExtra("tv_mpcoorainate", queryScYcBeans.get(position).getMpcoordinate());
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", queryScYcBeans.get(position).getVenue());
                intent.putExtra("tv_shouyeprice", queryScYcBeans.get(position).getShouyeprice());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Every item in the caller's list gets a row, and an empty list shows none.
        return queryScYcBeans.size();
    }

    /**
     * Caches one query_sc_adapter row's views so that each bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView price, title, type;
        private ImageView shopping_image;
        private LinearLayout linearDetails;
        private RelativeLayout touLayout;
        private final  TextView jianJie;
        private final TextView textType;
        private final TextView cityHot;
        public ViewHolder(View itemView) {
            super(itemView);
            jianJie= itemView.findViewById(R.id.jianJie);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
            price = itemView.findViewById(R.id.price);
            linearDetails = itemView.findViewById(R.id.linearDetails);
            touLayout= itemView.findViewById(R.id.touLayout);
            textType= itemView.findViewById(R.id.textType);
            cityHot= itemView.findViewById(R.id.cityHot);
        }
    }

}
