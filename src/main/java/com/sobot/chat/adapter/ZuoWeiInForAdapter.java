/*
 * Shows each seat of an order's details as a row whose only text is the seat's full name from
 * DdXiangQingBean.SeatBean. The adapter keeps the caller's list reference and reads its size and
 * entries on every count and bind. Rows have no click handling.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.DdXiangQingBean;

import java.util.List;

public class ZuoWeiInForAdapter extends RecyclerView.Adapter<ZuoWeiInForAdapter.ViewHolder> {
    private Context context;
    private List<DdXiangQingBean.SeatBean> seat;

    public ZuoWeiInForAdapter(Context context, List<DdXiangQingBean.SeatBean> seat){
        this.context=context;
        this.seat=seat;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.zuo_wei_adapter, parent, false);
        ViewHolder v=new ViewHolder(inflate);
        return v;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding only replaces the text, so a recycled row carries no other state from the seat
        // it showed before.
        holder.textZuowei.setText(seat.get(position).getFull_seat_name());
    }

    @Override
    public int getItemCount() {
        return seat.size();
    }

    public class ViewHolder extends  RecyclerView.ViewHolder{
        private TextView textZuowei;
        public ViewHolder(View v) {
            super(v);

            textZuowei = v.findViewById(R.id.textZuowei);
        }
    }
}
