/*
 * Shows a list of GengDuoHJBean entries. Each row has the entry's name, its city name and a
 * Glide-loaded picture, with the shu drawable when loading fails, over a translucent background.
 * Tapping a row opens HeJiXqActivity with that entry's juheid.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.HeJiXqActivity;
import com.sobot.chat.bean.GengDuoHJBean;

import java.util.List;

public class GendDuoHjAdapter extends RecyclerView.Adapter<GendDuoHjAdapter.VieHolder> {


    private Context context;
    /**
     * Kept by reference, so each row and the item count always follow the caller's current list.
     */
    private List<GengDuoHJBean> scenicBeans;

    public GendDuoHjAdapter(Context context, List<GengDuoHJBean> scenicBeans) {
        this.context = context;
        this.scenicBeans = scenicBeans;
    }

    @Override
    public VieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.geng_duo_he_ji_adapter, parent, false);
        VieHolder vieHolder = new VieHolder(inflate);
        return vieHolder;
    }

    @Override
    public void onBindViewHolder(VieHolder holder, final int position) {
        holder.ycTitle.setText(scenicBeans.get(position).getJuhename());
        holder.old.setText(scenicBeans.get(position).getCity_name());
        Glide.with(context).load(scenicBeans.get(position).getPic()).error(R.drawable.shu).into(holder.ycImage);
        // The details_shape background is set again on every bind, then its alpha is set to 200 of
        // 255 so the row stays slightly see-through.
        holder.beiJing.setBackgroundResource(R.drawable.details_shape);
        holder.beiJing.getBackground().setAlpha(200);
        holder.beiJing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HeJiXqActivity.class);
                // The entry is read through the bound position when the tap happens, not when the
                // row is bound.
                intent.putExtra("juheid", scenicBeans.get(position).getJuheid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
       // One row per entry. An empty list shows nothing.
       return scenicBeans.size();
    }

    public class VieHolder extends RecyclerView.ViewHolder {

        private final View beiJing;
        private TextView ycTitle;
        private TextView old;
        private final ImageView ycImage;

        public VieHolder(View inflate) {
            super(inflate);
            beiJing = inflate.findViewById(R.id.beiJing);
            ycTitle = inflate.findViewById(R.id.ycTitle);
            old = inflate.findViewById(R.id.old);
            ycImage = inflate.findViewById(R.id.ycImage);
        }
    }
}
