/*
 * Shows a list of recommendations, each with picture, title, description and creation time. On a
 * tap, the item's type chooses the target screen. Type "jq" opens JQdetailsActivity with the id as
 * "aid"; any other type opens YcXqActivity with the id as "xqId".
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
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.TuiJianListBean;

import java.util.List;

public class TuiListAdapter extends RecyclerView.Adapter<TuiListAdapter.ViewHolder> {
    private Context context;
    private List<TuiJianListBean> scenicBeans;

    public TuiListAdapter(Context context, List<TuiJianListBean> scenicBeans) {
        this.context = context;
        this.scenicBeans = scenicBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.tui_list_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TuiListAdapter.ViewHolder holder, final int i) {
        Glide.with(context).load(scenicBeans.get(i).getPic()).into(holder.shopping_image);
        holder.title.setText(scenicBeans.get(i).getTitle());
        holder.miaoshu.setText(scenicBeans.get(i).getContent());
        // getCreate_time is displayed as returned, with no formatting.
        holder.shijian.setText(scenicBeans.get(i).getCreate_time());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // equals is called on the type itself, so a row with a null type throws on tap.
                // Only the exact lowercase "jq" goes to the scenic-spot screen.
                if (scenicBeans.get(i).getType().equals("jq")) {
                    Intent intent = new Intent(context, JQdetailsActivity.class);
                    // Both branches pass the same aid value, turned into a decimal String with +
                    // "".
                    intent.putExtra("aid", scenicBeans.get(i).getAid() + "");
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, YcXqActivity.class);
                    // Only the id is passed here, so YcXqActivity gets no picture, title or price
                    // extras from this list.
                    intent.putExtra("xqId", scenicBeans.get(i).getAid() + "");
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Shows every item in the list, with no cap.
        return scenicBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView shopping_image;
        private final TextView miaoshu;
        private final TextView shijian;


        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            shopping_image = itemView.findViewById(R.id.shopping_image);
            miaoshu = itemView.findViewById(R.id.miaoshu);
            shijian = itemView.findViewById(R.id.shijian);
        }
    }
}
