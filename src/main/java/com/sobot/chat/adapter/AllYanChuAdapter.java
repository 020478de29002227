/*
 * Lists YanChuListBean items in the all_yan_chu_adapter layout, showing image, venue, time, short
 * title, price and a status label. Tapping a row opens YcXqActivity with the item's id and fields
 * as extras. Binding runs inside a try block that discards any exception, and the click listener
 * is cleared before that block starts. A bind that throws before the new listener is attached
 * therefore leaves the row with no listener at all.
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
import com.sobot.chat.bean.YanChuListBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class AllYanChuAdapter extends RecyclerView.Adapter<AllYanChuAdapter.ViewHolder> {
    private Context context;
    private List<YanChuListBean> yanChuListBeans;

    public AllYanChuAdapter(Context context, List<YanChuListBean> yanChuListBeans) {
        this.context = context;
        this.yanChuListBeans = yanChuListBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.all_yan_chu_adapter, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // The listener is cleared outside the try, so a recycled holder never keeps the previous
        // item's click target when this bind fails early.
        viewHolder.linearDetails.setOnClickListener(null);
        try {
            Glide.with(context).load(yanChuListBeans.get(position).getLitpic()).error(R.drawable.shu).into(viewHolder.shopping_image);
            viewHolder.address.setText(yanChuListBeans.get(position).getVenue());
            viewHolder.timeText.setText(yanChuListBeans.get(position).getUptime());

        // When PhoneYzUtils.checkcountname returns true for the price text, the price and qi
        // labels are hidden. Both branches set the same priceHot text and set visibility
        // explicitly, because holders are reused across items.
        if( PhoneYzUtils.checkcountname(yanChuListBeans.get(position).getShouyeprice())){
            viewHolder.price.setVisibility(View.GONE);
            viewHolder.qi.setVisibility(View.GONE);
            viewHolder.priceHot.setText(yanChuListBeans.get(position).getShouyeprice());
        }else {
            viewHolder.price.setVisibility(View.VISIBLE);
            viewHolder.qi.setVisibility(View.VISIBLE);
            viewHolder.priceHot.setText(yanChuListBeans.get(position).getShouyeprice());
        }
            viewHolder.titleHot.setText(yanChuListBeans.get(position).getShorttitle());

        // A spzt of "項目结束" hides cityHot. Any other status is shown with the c_shape background. A
        // null spzt throws here, and the catch stops the bind.
        if (yanChuListBeans.get(position).getSpzt().equals("项目结束")) {
            viewHolder.cityHot.setVisibility(View.GONE);
        }else {
            viewHolder.cityHot.setVisibility(View.VISIBLE);
            viewHolder.cityHot.setText(yanChuListBeans.get(position).getSpzt());
            viewHolder.cityHot.setBackgroundResource(R.drawable.c_shape);
        }
            // These values are captured as finals at bind time for the listener. The tv_ extras,
            // by contrast, read the list at click time by position.
            final String shorttitle = yanChuListBeans.get(position).getShorttitle();
            final int id = yanChuListBeans.get(position).getId();
            final String venue = yanChuListBeans.get(position).getVenue();
            final String uptime = yanChuListBeans.get(position).getUptime();
            final String spzt = yanChuListBeans.get(position).getSpzt();
            viewHolder.linearDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, YcXqActivity.class);
                    // The int id is sent as text, so 42 becomes "42". tv_mpcoorainate and
                    // tv_mprices are sent empty.
                    intent.putExtra("xqId", "" + id);
                    intent.putExtra("shorttitle", shorttitle);
                    intent.putExtra("venue", venue);
                    intent.putExtra("uptime", uptime);
                    intent.putExtra("spzt", spzt);
                    intent.putExtra("tv_litpic",yanChuListBeans.get(position).getLitpic());
                    intent.putExtra("tv_title",yanChuListBeans.get(position).getShorttitle());
                    intent.putExtra("tv_mpcoorainate","");
                    intent.putExtra("tv_mprices","");
                    intent.putExtra("tv_venue",yanChuListBeans.get(position).getVenue());
                    intent.putExtra("tv_shouyeprice",yanChuListBeans.get(position).getShouyeprice());
                    context.startActivity(intent);

                }
            });
        }catch (Exception e){}
    }

    @Override
    public int getItemCount() {
        return yanChuListBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView timeText;
        private TextView address;
        private TextView priceHot;
        private TextView titleHot;
        private LinearLayout linearDetails;
        private TextView cityHot;
        private TextView price;
        private TextView qi;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            timeText = itemView.findViewById(R.id.timeText);
            address = itemView.findViewById(R.id.address);
            priceHot = itemView.findViewById(R.id.priceHot);
            titleHot = itemView.findViewById(R.id.titleHot);
            linearDetails = itemView.findViewById(R.id.linearDetails);
            cityHot = itemView.findViewById(R.id.cityHot);
            price = itemView.findViewById(R.id.price);
            qi = itemView.findViewById(R.id.qi);
        }
    }
}
