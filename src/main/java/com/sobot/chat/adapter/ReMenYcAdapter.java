/*
 * Shows at most the first three HotShowBean items as rows and opens YcXqActivity for an item when
 * its row is tapped. Each row has a picture, short title, uptime, a struck-through price view and
 * a price. Because getItemCount caps the count, onBindViewHolder only sees positions 0 to 2. Each
 * bind resets the text, image, price view visibility and click listener, overwriting whatever a
 * recycled row held.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.sobot.chat.bean.HotShowBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class ReMenYcAdapter extends RecyclerView.Adapter<ReMenYcAdapter.VieHolder> {
    private Context context;
    private List<HotShowBean> ycTeHuiBeans;

    public ReMenYcAdapter(Context context, List<HotShowBean> ycTeHuiBeans) {
        this.context = context;
        this.ycTeHuiBeans = ycTeHuiBeans;
    }

    @Override
    public VieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.re_men_adapter, parent, false);
        return new VieHolder(inflate);
    }

    @Override
    public void onBindViewHolder(VieHolder holder, int position) {
        // Strikes a line through xianJia, adding strike-through to the existing paint flags.
        holder.xianJia.getPaint().setFlags(holder.xianJia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加删除中划线
        holder.ycTitle.setText(ycTeHuiBeans.get(position).getShorttitle());
        holder.ycTime.setText(ycTeHuiBeans.get(position).getUptime());
        // If the image fails to load, Glide shows the shu drawable instead.
        Glide.with(context).load(ycTeHuiBeans.get(position).getLitpic())
                .error(R.drawable.shu)
                .into(holder.ycImage);
        // When checkcountname accepts the price text, the price view is hidden. The other branch
        // shows it again, so a recycled row does not keep the state of its earlier item.
        if (PhoneYzUtils.checkcountname(ycTeHuiBeans.get(position).getShouyeprice()+"")) {
            holder.price.setVisibility(View.GONE);
            holder.priceYc.setText(ycTeHuiBeans.get(position).getShouyeprice() + "");
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.priceYc.setText(ycTeHuiBeans.get(position).getShouyeprice() + "");
        }

        // Here getId, not an aid field, is sent as xqId. The value is fixed at bind time, while
        // the other extras are read from the list when the row is tapped.
        final int id = ycTeHuiBeans.get(position).getId();
        holder.itemOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,YcXqActivity.class);
                intent.putExtra("xqId",  id+"");
                intent.putExtra("tv_litpic", ycTeHuiBeans.get(position).getLitpic());
                intent.putExtra("tv_title", ycTeHuiBeans.get(position).getShorttitle());
                // No coordinate is sent for these items, so the coordinate and tv_mprices extras
                // are empty strings.
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue",  (ycTeHuiBeans.get(position).getVenue()));
                intent.putExtra("tv_shouyeprice",  (ycTeHuiBeans.get(position).getShouyeprice()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: a list of 5 items shows 3, a list of 2 shows 2, and an empty
        // list shows none.
        if(ycTeHuiBeans.size()<=3){
        return ycTeHuiBeans.size();}else{
            return 3;
        }
    }

    /**
     * Caches one re_men_adapter row's views. price is the view hidden or shown per item, and
     * priceYc holds the price text.
     */
    public class VieHolder extends RecyclerView.ViewHolder {
        private TextView priceYc,ycTitle,xianJia;
        private ImageView ycImage;
        private TextView ycTime;
        private TextView price;
        private LinearLayout itemOnClick;

        public VieHolder(View itemView) {
            super(itemView);
            xianJia= itemView.findViewById(R.id.xianJia);
            ycTitle= itemView.findViewById(R.id.ycTitle);
            ycImage= itemView.findViewById(R.id.ycImage);
            priceYc= itemView.findViewById(R.id.priceYc);
            itemOnClick= itemView.findViewById(R.id.itemOnClick);
            ycTime= itemView.findViewById(R.id.ycTime);
            price= itemView.findViewById(R.id.price);
        }
    }
}
