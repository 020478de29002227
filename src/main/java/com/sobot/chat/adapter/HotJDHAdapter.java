/*
 * Binds at most the first three HotJingDianBean items into hot_jd rows, showing the picture,
 * title, discount price and theme text. onCreateViewHolder supplies the holders, binding reads the
 * list by position, and getItemCount caps the row count, so binding only ever sees positions 0 to
 * 2. Tapping a row starts JQdetailsActivity with the same extras HotJDAdapter sends.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.HotJingDianBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class HotJDHAdapter extends RecyclerView.Adapter<HotJDHAdapter.ViewHolder> {

    private Context context;
    private List<HotJingDianBean> hotJingDianBeans;

    public HotJDHAdapter(Context context, List<HotJingDianBean> hotJingDianBeans) {
        this.context = context;
        this.hotJingDianBeans = hotJingDianBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row, while parent supplies the layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.hot_jd, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        Glide.with(context).load(hotJingDianBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.shopping_text.setText(hotJingDianBeans.get(i).getTitle());
        // Unlike HotJDAdapter, this hides the price text view itself, together with yes_find, when
        // checkcountname returns true. Its text is set in both branches, so a recycled row never
        // shows a stale price.
        if (PhoneYzUtils.checkcountname(hotJingDianBeans.get(i).getYhprices())) {
            holder.shopping_price.setVisibility(View.GONE);
            holder.yes_find.setVisibility(View.GONE);
            holder.shopping_price.setText(hotJingDianBeans.get(i).getYhprices());
        } else {
            holder.shopping_price.setVisibility(View.VISIBLE);
            holder.yes_find.setVisibility(View.VISIBLE);
            holder.shopping_price.setText(hotJingDianBeans.get(i).getYhprices());
        }
        // The second line shows getZhuti here, while the venue only travels to the detail screen
        // as tv_venue.
        holder.shopping_address.setText(hotJingDianBeans.get(i).getZhuti());
        final int aid = hotJingDianBeans.get(i).getId();

        // The whole itemLayout is the tap target, and its listener is replaced on every bind, so a
        // recycled row opens its current item.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JQdetailsActivity.class);
                intent.putExtra("shouyeprice", hotJingDianBeans.get(i).getYhprices());
                intent.putExtra("aid", aid + "");
                intent.putExtra("tv_litpic", hotJingDianBeans.get(i).getLitpic());
                intent.putExtra("tv_title", hotJingDianBeans.get(i).getTitle());
                intent.putExtra("tv_mpcoorainate", "");
                intent.putExtra("tv_mprices", hotJingDianBeans.get(i).getMprices() + "");
                intent.putExtra("tv_venue", hotJingDianBeans.get(i).getVenue());
                intent.putExtra("tv_shouyeprice", hotJingDianBeans.get(i).getYhprices());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the rows at three: a list of 10 gives 3 rows, a list of 2 gives 2, and an empty
        // list gives none.
        if (hotJingDianBeans.size() <= 3) {
            return hotJingDianBeans.size();
        } else {
            return 3;
        }
    }

    /**
     * Caches the views once per inflated hot_jd row; top1 is looked up here as a TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView shopping_image;
        private TextView shopping_text, shopping_address,shopping_price,top1,yes_find;
        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.itemLayout);
            yes_find = (TextView)itemView.findViewById(R.id.yes_find);
            shopping_image = (ImageView)itemView.findViewById(R.id.shopping_image);
            shopping_text = (TextView)itemView.findViewById(R.id.shopping_text);
            shopping_address = (TextView)itemView.findViewById(R.id.shopping_address);
            shopping_price = (TextView)itemView.findViewById(R.id.shopping_price);
            top1 = (TextView)itemView.findViewById(R.id.top1);
        }
    }
}
