/*
 * Binds SeeZoneBean items into the bi_kan layout, showing title, time, image, a price and a
 * struck-through xianJia label. Tapping a row opens YcXqActivity with the item's id and fields as
 * extras. Unlike the other adapters in this package, binding here has no try block, so any
 * exception propagates to the RecyclerView.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.sobot.chat.bean.SeeZoneBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class BiKanYcAdapter extends RecyclerView.Adapter<BiKanYcAdapter.VieHolder> {
    private Context context;
    private List<SeeZoneBean> ycTeHuiBeans;

    public BiKanYcAdapter(Context context, List<SeeZoneBean> ycTeHuiBeans) {
        this.context = context;
        this.ycTeHuiBeans = ycTeHuiBeans;
    }

    @NonNull
    @Override
    public VieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.bi_kan, parent, false);
        return new VieHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VieHolder viewHolder, final int i) {
        // Strike-through is added to the paint's existing flags, which are kept.
        viewHolder.xianJia.getPaint().setFlags(viewHolder.xianJia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.ycTitle.setText(ycTeHuiBeans.get(i).getShorttitle());
        viewHolder.time.setText(ycTeHuiBeans.get(i).getUptime());
        Glide.with(context).load(ycTeHuiBeans.get(i).getLitpic()).error(R.drawable.shu).into(viewHolder.ycImage);
        // The price is turned into text with ""+ so the check always receives a String. When the
        // check returns true, only the price label is hidden, and priceYc gets the same text in
        // both branches.
        if(PhoneYzUtils.checkcountname(""+ycTeHuiBeans.get(i).getShouyeprice())){
            viewHolder.price.setVisibility(View.GONE);
            viewHolder.priceYc.setText(ycTeHuiBeans.get(i).getShouyeprice()+"");
        }else {
            viewHolder.price.setVisibility(View.VISIBLE);
            viewHolder.priceYc.setText(ycTeHuiBeans.get(i).getShouyeprice()+"");
        }
        // id is captured at bind time. The other extras are read from the list by i when the click
        // happens, with tv_mpcoorainate and tv_mprices left empty.
        final int id = ycTeHuiBeans.get(i).getId();

        viewHolder.itemOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YcXqActivity.class);
                intent.putExtra("xqId", "" + id);
                intent.putExtra("tv_litpic",ycTeHuiBeans.get(i).getLitpic());
                intent.putExtra("tv_title",ycTeHuiBeans.get(i).getShorttitle());
                intent.putExtra("tv_mpcoorainate","");
                intent.putExtra("tv_mprices","");
                intent.putExtra("tv_venue",ycTeHuiBeans.get(i).getVenue());
                intent.putExtra("tv_shouyeprice",ycTeHuiBeans.get(i).getShouyeprice());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ycTeHuiBeans.size();
    }

    /**
     * Caches the seven views of one bi_kan row. xianJia gets the strike-through flag on every
     * bind; OR-ing the same flag in again changes nothing.
     */
    public class VieHolder extends RecyclerView.ViewHolder {
        private TextView xianJia;
        private TextView ycTitle;
        private ImageView ycImage;
        private LinearLayout itemOnClick;
        private TextView priceYc;
        private TextView time;
        private TextView price;

        public VieHolder(@NonNull View itemView) {
            super(itemView);
            xianJia = itemView.findViewById(R.id.xianJia);
            ycTitle = itemView.findViewById(R.id.ycTitle);
            ycImage = itemView.findViewById(R.id.ycImage);
            priceYc = itemView.findViewById(R.id.priceYc);
            itemOnClick = itemView.findViewById(R.id.itemOnClick);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);
        }
    }
}
