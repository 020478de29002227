/*
 * Lists push notifications with their content and creation time. Tapping any row opens
 * JingPinActivity.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.activity.JingPinActivity;
import com.sobot.chat.bean.TongZhiListBean;

import java.util.List;

public class TuiJianAdapter extends RecyclerView.Adapter<TuiJianAdapter.ViewHolder> {
    private Context context;
    private List<TongZhiListBean.PushDataBean> push_data;

    public TuiJianAdapter(Context context, List<TongZhiListBean.PushDataBean> push_data) {
        this.context = context;
        this.push_data = push_data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.tuijian_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TuiJianAdapter.ViewHolder holder, int position) {
        // getCreated_at is shown as returned, with no date formatting.
        holder.textCount.setText(push_data.get(position).getContent());
        holder.time.setText(push_data.get(position).getCreated_at());

        // A new listener is set on every bind, replacing the one left by the row's previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so every row opens the same screen whatever its content.
                Intent intent = new Intent(context, JingPinActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows every notification in the list, with no upper limit.
        return push_data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView time;
        private final TextView textCount;


        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            textCount = itemView.findViewById(R.id.textCount);
        }
    }
}
