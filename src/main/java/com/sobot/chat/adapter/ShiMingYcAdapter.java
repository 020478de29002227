/*
 * Lists the real-name entries of an order. Each row, inflated from shiming_yc_adapter, shows the
 * holder's ID number and name under a numbered heading. The list is held by reference and its size
 * is the item count.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.DdXiangQingBean;

import java.util.List;

public class ShiMingYcAdapter extends RecyclerView.Adapter<ShiMingYcAdapter.ViewHolder> {
    private Context context;
    private List<DdXiangQingBean.IdcardInfoBean> idcard_info;

    public ShiMingYcAdapter(Context context, List<DdXiangQingBean.IdcardInfoBean> idcard_info) {
        this.context = context;
        this.idcard_info = idcard_info;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shiming_yc_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each row takes its ID number and its name from the same IdcardInfoBean, so the two
        // always match.
        holder.sfz.setText(idcard_info.get(position).getShenfenzheng());
        holder.sm1.setText(idcard_info.get(position).getXingming());
        // The heading counts from 1 because the position is zero-based. Position 0 gets the suffix
        // "1" and position 2 gets "3".
        holder.shimin.setText("实名"+(position+1));
    }

    @Override
    public int getItemCount() {
        return idcard_info.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView sm1;
        private final TextView sfz;
        private final View view_yc;
        private final TextView shimin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            sm1 = itemView.findViewById(R.id.sm1);
            sfz = itemView.findViewById(R.id.sfz);
            // view_yc is looked up here but is not set in onBindViewHolder.
            view_yc = itemView.findViewById(R.id.view_yc);
            shimin = itemView.findViewById(R.id.shimin);
        }
    }
}
