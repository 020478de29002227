/*
 * Shows one title per SecnicBean, each row inflated from yc_jq_adapter, which is the same layout
 * SeacherJYAdapter uses. A tapped row opens JQdetailsActivity. The list is kept by reference, so
 * getItemCount follows its size, and the caller must call a notify method after changing it.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.SeacherJYBean;

import java.util.List;

public class SeacherJYAdapter1 extends RecyclerView.Adapter<SeacherJYAdapter1.ViewHolder> {
    private Context context;
    private String city;
    private List<SeacherJYBean.SecnicBean> secnic;

    public SeacherJYAdapter1(Context context, List<SeacherJYBean.SecnicBean> secnic, String city) {
        this.context = context;
        this.secnic = secnic;
        this.city = city;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets RecyclerView LayoutParams
        // without being attached here.
        View view = LayoutInflater.from(context).inflate(R.layout.yc_jq_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.ycTextView.setText(secnic.get(position).getShorttitle());
        holder.ycTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JQdetailsActivity.class);
                // The index is captured at bind time. Concatenating "" makes the "aid" extra a
                // String, which the detail screen must read with getStringExtra.
                intent.putExtra("aid", secnic.get(position).getId()+"");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return secnic.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ycTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ycTextView = itemView.findViewById(R.id.ycTextView);
        }
    }
}
