/*
 * Fills each select_adapter row with the name of one SelectBean. It sets no click handling. The
 * list is held by reference and its size is the item count.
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
import com.sobot.chat.bean.SelectBean;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {
    private Context context;
    private List<SelectBean> selectBeans;

    public SelectAdapter(Context context, List<SelectBean> selectBeans) {
        this.context = context;
        this.selectBeans = selectBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.select_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Only the name is bound. A null name leaves the TextView empty.
        holder.selectName.setText(selectBeans.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return selectBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView selectName;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectName = itemView.findViewById(R.id.selectName);
        }
    }
}
