/*
 * Shows a ranked list of JqGengDuoBean items. Each row shows the short title, a "¥…起" price, an
 * optional recommend text, a Glide image, a heat count taken from click, a sales count and a "TOP
 * n" label numbered from the row position. The first row gets a highlight colour. Tapping a row
 * opens JQdetailsActivity with the item's fields as extras. The holder keeps the layout's own
 * background so rows reused after the first can have it put back.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.JqGengDuoBean;

import java.util.List;

public class GnegDuoReMenAdapter extends RecyclerView.Adapter<GnegDuoReMenAdapter.ForYouViewHolder> {

    private Context context;
    private List<JqGengDuoBean> hotJingDianBeans;

    public GnegDuoReMenAdapter(Context context, List<JqGengDuoBean> hotJingDianBeans) {
        this.context = context;
        this.hotJingDianBeans = hotJingDianBeans;
    }

    @Override
    public ForYouViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.geng_duo_adapter, parent, false);
        ForYouViewHolder forYouViewHolder = new ForYouViewHolder(inflate);
        return forYouViewHolder;
    }

    @Override
    public void onBindViewHolder(ForYouViewHolder holder, final int position) {

        holder.titleHot.setText(hotJingDianBeans.get(position).getShorttitle());
        // For example, yhprices 58 shows as "¥58起".
        holder.priceHot.setText("¥" +hotJingDianBeans.get(position).getYhprices()+ "起");
        // An empty or null recommend hides the whole zhut container, not just its text.
        if (TextUtils.isEmpty(hotJingDianBeans.get(position).getRecommend())){
            holder.zhut.setVisibility(View.GONE);
        }else {
            holder.zhut.setVisibility(View.VISIBLE);
            holder.zhuTi.setText(hotJingDianBeans.get(position).getRecommend());
        }

        Glide.with(context).load(hotJingDianBeans.get(position).getLitpic()).into(holder.shopping_image);
        // Only row 0 gets the #FBF1D9 colour. Every other row must have bgDefault put back,
        // because a reused holder that last showed row 0 would otherwise keep the highlight.
        if (position ==0){
            holder.bg.setBackground(new ColorDrawable(Color.parseColor("#FBF1D9")));
        }else {
            holder.bg.setBackground(holder.bgDefault);
        }
        holder.redu.setText("热度"+hotJingDianBeans.get(position).getClick()+"");
        holder.xiaoShou.setText("已售"+hotJingDianBeans.get(position).getSale_num()+"笔");
        // The rank comes from the adapter position, not from the data: the first row reads "TOP1",
        // the tenth "TOP10".
        holder.top.setText("TOP"+(position+1));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, JQdetailsActivity.class);
                // These are the same extras ForYouAdapter sends, except for the coordinate extra.
                // The price goes out under both "shouyeprice" and "tv_shouyeprice", and id and
                // mprices are sent as strings.
                intent.putExtra("shouyeprice",hotJingDianBeans.get(position).getYhprices());
                intent.putExtra("aid", ""+hotJingDianBeans.get(position).getId());
                intent.putExtra("tv_litpic",hotJingDianBeans.get(position).getLitpic());
                intent.putExtra("tv_title",hotJingDianBeans.get(position).getTitle());
                intent.putExtra("tv_mprices",""+hotJingDianBeans.get(position).getMprices());
                intent.putExtra("tv_venue",hotJingDianBeans.get(position).getVenue());
                intent.putExtra("tv_shouyeprice",hotJingDianBeans.get(position).getYhprices());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per item, so the TOP labels run from 1 up to the list size.
        return  hotJingDianBeans.size();
    }

    public class ForYouViewHolder extends RecyclerView.ViewHolder{


        private final ImageView shopping_image;
        private final TextView titleHot;
        private final TextView xiaoShou;
        private final TextView priceHot;
        private final TextView zhuTi;
        private final TextView top;
        private final CardView item;
        private final TextView redu;
        private final LinearLayout zhut;
        private final LinearLayout bg;
        /**
         * The layout's own background for bg, used to undo the first row's highlight.
         */
        private final Drawable bgDefault;

        public ForYouViewHolder(View inflate) {
            super(inflate);
            bg = inflate.findViewById(R.id.bg);
            // Read right after bg is found, before any bind can replace it, so it holds the
            // inflated background.
            bgDefault = bg.getBackground();
            titleHot = inflate.findViewById(R.id.titleHot);
            xiaoShou = inflate.findViewById(R.id.xiaoShou);
            priceHot = inflate.findViewById(R.id.priceHot);
            shopping_image = inflate.findViewById(R.id.shopping_image);
            zhuTi = inflate.findViewById(R.id.zhuTi);
            top = inflate.findViewById(R.id.top);
            item = inflate.findViewById(R.id.item);
            redu = inflate.findViewById(R.id.redu);
            zhut = inflate.findViewById(R.id.zhut);
        }
    }
}
