/*
 * Shows at most one row for a HeJiShowBean collection. The title comes from the first DataBean's
 * juhename, while the city name, the picture and the click target come from the HeJiShowBean
 * itself. Tapping the row opens HeJiXqActivity with that bean's juheid.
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
import com.sobot.chat.bean.HeJiShowBean;

import java.util.List;

public class HeJiAdapter extends RecyclerView.Adapter<HeJiAdapter.VieHolder> {


    private Context context;
    private List<HeJiShowBean.DataBean> ycTeHuiBeans;
    private String pic;
    /**
     * The shared bean that supplies the city, the picture and juheid for every row, whatever the
     * position.
     */
    private HeJiShowBean scenicBeans;

    public HeJiAdapter(Context context, List<HeJiShowBean.DataBean> ycTeHuiBeans, String pic, HeJiShowBean scenicBeans) {
        this.context = context;
        this.ycTeHuiBeans = ycTeHuiBeans;
        this.pic = pic;
        this.scenicBeans = scenicBeans;
    }

    @Override
    public VieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.he_ji_adapter, parent, false);
        VieHolder vieHolder = new VieHolder(inflate);
        return vieHolder;
    }

    @Override
    public void onBindViewHolder(VieHolder holder, final int position) {

        holder.ycTitle.setText(ycTeHuiBeans.get(position).getJuhename());
        // The city, and the picture on the next line, come from scenicBeans and not from the item
        // at position.
        holder.old.setText(scenicBeans.getCity_name());
        Glide.with(context).load(scenicBeans.getPic()).error(R.drawable.shu).into(holder.ycImage);
        holder.beiJing.setBackgroundResource(R.drawable.details_shape);
        // Alpha 200 of 255 keeps the details_shape background slightly see-through over the
        // picture.
        holder.beiJing.getBackground().setAlpha(200);
        holder.beiJing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HeJiXqActivity.class);
                // juheid comes from the shared HeJiShowBean, not from a DataBean.
                intent.putExtra("juheid", scenicBeans.getJuheid());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Limits the list to one row: an empty list gives 0, and 1 or more items give 1. For
        // example, 3 items give 1.
        return ycTeHuiBeans.size() <= 1 ? ycTeHuiBeans.size() : 1;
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
