/*
 * Binds a list of JingXuanBean entries into rows of the jing_xuan_adapter layout in a
 * RecyclerView. Each bind loads the picture with Glide, sets venue, uptime, price and short title,
 * and toggles the price labels and the status badge. It also attaches a click listener that opens
 * YcXqActivity with the item's fields as string extras.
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
import com.sobot.chat.bean.JingXuanBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class JingXuanAdapter extends RecyclerView.Adapter<JingXuanAdapter.ViewHolder> {

    /**
     * Caches the row's child views once per inflated layout so each bind only updates content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView  timeText, address, priceHot, titleHot;
        private LinearLayout linearDetails;
        private    TextView  cityHot;

        private TextView price;
        private TextView qi;

        public ViewHolder(View view) {
            super(view);
            shopping_image = (ImageView) view.findViewById(R.id.shopping_image);
            timeText = (TextView) view.findViewById(R.id.timeText);
            address = (TextView) view.findViewById(R.id.address);
            priceHot = (TextView) view.findViewById(R.id.priceHot);
            titleHot = (TextView) view.findViewById(R.id.titleHot);
            linearDetails = (LinearLayout) view.findViewById(R.id.linearDetails);
            cityHot = (TextView) view.findViewById(R.id.cityHot);
            price = (TextView) view.findViewById(R.id.price);
            qi = (TextView) view.findViewById(R.id.qi);
        }
    }

    private Context                context;
    private List<JingXuanBean> yanChuListBeans;

    public JingXuanAdapter(Context context, List<JingXuanBean> yanChuListBeans) {
        this.context = context;
        this.yanChuListBeans = yanChuListBeans;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.jing_xuan_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A failed image load falls back to the shu drawable.
        Glide.with(context).load(yanChuListBeans.get(position).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.address.setText(yanChuListBeans.get(position).getVenue());
        holder.timeText.setText(yanChuListBeans.get(position).getUptime());

        // Both branches set visibility explicitly because holders are reused: a row that hid the
        // price and qi labels would otherwise keep them hidden for the next item. The price text
        // is the same either way; only the labels depend on what PhoneYzUtils.checkcountname
        // returns for it.
        if (PhoneYzUtils.checkcountname(yanChuListBeans.get(position).getShouyeprice())) {
            holder.price.setVisibility(View.GONE);
            holder.qi.setVisibility(View.GONE);
            holder.priceHot.setText(yanChuListBeans.get(position).getShouyeprice());
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.qi.setVisibility(View.VISIBLE);
            holder.priceHot.setText(yanChuListBeans.get(position).getShouyeprice());
        }

        holder.titleHot.setText(yanChuListBeans.get(position).getShorttitle());
        // The badge is hidden only for the exact status 项目结束; any other status is shown with the
        // c_shape background, which is reapplied on every bind.
        if (yanChuListBeans.get(position).getSpzt().equals("项目结束")) {
            holder.cityHot.setVisibility(View.GONE);
        } else {
            holder.cityHot.setVisibility(View.VISIBLE);
            holder.cityHot.setText(yanChuListBeans.get(position).getSpzt());
            holder.cityHot.setBackgroundResource(R.drawable.c_shape);
        }

        // These fields are captured at bind time for the listener, while the tv_ extras below are
        // read from the list by the bound position when the click happens.
        final String shorttitle = yanChuListBeans.get(position).getShorttitle();
        final int id = yanChuListBeans.get(position).getId();
        final String venue = yanChuListBeans.get(position).getVenue();
        final String uptime = yanChuListBeans.get(position).getUptime();
        final String spzt = yanChuListBeans.get(position).getSpzt();

        holder.linearDetails.setOnClickListener(new View.OnClickListener() {//item条目点击
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YcXqActivity.class);
                // The numeric id travels as a string extra, e.g. 42 becomes "42".
                intent.putExtra("xqId", id + "");
                intent.putExtra("shorttitle", shorttitle);
                intent.putExtra("venue", venue);
                intent.putExtra("uptime", uptime);
                intent.putExtra("spzt", spzt);

                intent.putExtra("tv_litpic", yanChuListBeans.get(position).getLitpic());
                intent.putExtra("tv_title", yanChuListBeans.get(position).getShorttitle());
                // Coordinate and price-list extras carry empty strings for this list rather than
                // being left out.
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", "");
                intent.putExtra("tv_venue", yanChuListBeans.get(position).getVenue());
                intent.putExtra("tv_shouyeprice", yanChuListBeans.get(position).getShouyeprice());

                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, as the constructor stores its reference.
        return yanChuListBeans.size();
    }
}
