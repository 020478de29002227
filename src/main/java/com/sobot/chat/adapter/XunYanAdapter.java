/*
 * Lists cities as selectable tags, filling each tag with its city name. A city whose name appears
 * inside dateCityValue gets the highlighted drawable and white text, and every other city gets the
 * grey style. Tapping a tag opens YcXqActivity with that entry's aid.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.YcXqBean;

import java.util.List;

public class XunYanAdapter extends RecyclerView.Adapter<XunYanAdapter.VieHolder> {
    private Context context;
    private List<YcXqBean.XunyanCityBean> xunyan_city;
    private String dateCityValue;

    public XunYanAdapter(Context context, List<YcXqBean.XunyanCityBean> xunyan_city, String dateCityValue) {
        this.context = context;
        this.xunyan_city = xunyan_city;
        this.dateCityValue = dateCityValue;
    }

    public class VieHolder extends RecyclerView.ViewHolder {

        private final TextView xunyan;

        public VieHolder(View view) {
            super(view);
            xunyan = view.findViewById(R.id.xunyan);
        }
    }

    @Override
    public XunYanAdapter.VieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.xun_yan_adapter, parent, false);
        XunYanAdapter.VieHolder holder = new XunYanAdapter.VieHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(XunYanAdapter.VieHolder holder, final int position) {
        holder.xunyan.setText(xunyan_city.get(position).getCity_name());
        // The match is a substring test, so any city name contained anywhere in dateCityValue
        // counts as selected. Both branches set background and colour so recycled views never keep
        // a stale style.
        if (dateCityValue.contains(xunyan_city.get(position).getCity_name())){
            holder.xunyan.setBackgroundResource(R.drawable.sc_shape);
            holder.xunyan.setTextColor(Color.parseColor("#ffffff"));
        }else {
            holder.xunyan.setBackgroundResource(R.drawable.shape_hui);
            holder.xunyan.setTextColor(Color.parseColor("#9E9D9B"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               //跳转演出详情
                Intent intent = new Intent(context, YcXqActivity.class);
                // The aid is passed as a String extra under "xqId" by concatenating with an empty
                // string. The listener reads the list at click time using the bound position.
                intent.putExtra("xqId", "" + xunyan_city.get(position).getAid());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return xunyan_city.size();
    }
}
