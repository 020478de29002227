/*
 * Shows one title per ShowBean, each row inflated from yc_jq_adapter, and opens YcXqActivity for
 * the tapped row. The list is kept by reference, so getItemCount follows its current size, and the
 * caller must call a notify method after changing it.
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
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.SeacherJYBean;

import java.util.List;

public class SeacherJYAdapter extends RecyclerView.Adapter<SeacherJYAdapter.ViewHolder> {
    private Context context;
    private String city;
    private List<SeacherJYBean.ShowBean> show;
    public SeacherJYAdapter(Context context, List<SeacherJYBean.ShowBean> show, String city) {

        this.context = context;
        this.show = show;
        this.city = city;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its RecyclerView LayoutParams
        // and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.yc_jq_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.ycTextView.setText(show.get(position).getShorttitle());
        holder.ycTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, YcXqActivity.class);
                // The click reads the list at the index captured when the row was bound. Appending
                // "" turns the id into a String, so the "xqId" extra is always a String.
                intent.putExtra("xqId",show.get(position).getId()+"");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return show.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView ycTextView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ycTextView = itemView.findViewById(R.id.ycTextView);

        }
    }
}
