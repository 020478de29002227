/*
 * Binds a list of HotJingDianBean items into hot_jd_adapter rows of a RecyclerView, one card per
 * item. onCreateViewHolder inflates a row and HotViewholder caches its views. onBindViewHolder
 * then fills that holder for a position: it shows a rank label and badge for the first three
 * positions, loads the picture, sets the title, discount price and venue, and derives a star score
 * from the item's click count. Tapping a card starts JQdetailsActivity with the item's fields as
 * extras. The list given to the constructor is read on every bind, count and tap, so it must keep
 * matching what the RecyclerView was last notified of.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;
import com.sobot.chat.bean.HotJingDianBean;
import com.sobot.chat.customView.StarBar;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

/**
 * Each position i maps straight to hotJingDianBeans.get(i), with a single view type.
 */
public class HotJDAdapter extends RecyclerView.Adapter<HotJDAdapter.HotViewholder> {

    /**
     * Used to inflate rows, as the Glide context, and to start the detail activity.
     */
    private Context context;
    /**
     * The caller's list is held by reference, not copied, and every read in binding and clicking
     * goes through it.
     */
    private List<HotJingDianBean> hotJingDianBeans;

    public HotJDAdapter(Context context, List<HotJingDianBean> hotJingDianBeans) {
        this.context = context;
        this.hotJingDianBeans = hotJingDianBeans;
    }

    @Override
    public HotViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row, while parent
        // still supplies the layout params.
        View view= LayoutInflater.from(context).inflate(R.layout.hot_jd_adapter,parent,false);
        return new HotViewholder(view);
    }

    @Override
    public void onBindViewHolder(HotViewholder holder, final int i) {

        // Every row hides its rank texts and badges first; only positions 0 to 2 then make their
        // rank text and badge visible.
        holder.one.setVisibility(View.GONE);
        holder.top1.setVisibility(View.GONE);
        holder.two.setVisibility(View.GONE);
        holder.top2.setVisibility(View.GONE);
        holder.three.setVisibility(View.GONE);
        holder.top3.setVisibility(View.GONE);
        // The reset matters because RecyclerView reuses holders: a holder first bound at position
        // 0 and later rebound at position 7 would otherwise keep its rank badge.
        if(i==0){
            holder.one.setVisibility(View.VISIBLE);
            holder.top1.setVisibility(View.VISIBLE);
        }else if(i==1){
            holder.two.setVisibility(View.VISIBLE);
            holder.top2.setVisibility(View.VISIBLE);
        }else if(i==2){
            holder.three.setVisibility(View.VISIBLE);
            holder.top3.setVisibility(View.VISIBLE);
        }

        // The picture URL from getLitpic is loaded asynchronously into shopping_image; if loading
        // fails, the shu drawable is shown instead.
        Glide.with(context).load(hotJingDianBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.shopping_text.setText(hotJingDianBeans.get(i).getTitle());

        // The branch depends only on what checkcountname returns for the discount price: the price
        // label and yes_find are hidden when it is true and shown otherwise. shopping_price gets
        // the text in both branches, so a recycled row never keeps an earlier item's price.
        if (PhoneYzUtils.checkcountname(hotJingDianBeans.get(i).getYhprices())) {
            holder.price.setVisibility(View.GONE);
            holder.yes_find.setVisibility(View.GONE);
            holder.shopping_price.setText(hotJingDianBeans.get(i).getYhprices());
        } else {
            holder.price.setVisibility(View.VISIBLE);
            holder.yes_find.setVisibility(View.VISIBLE);
            holder.shopping_price.setText(hotJingDianBeans.get(i).getYhprices());
        }

        holder.diZhi.setText(hotJingDianBeans.get(i).getVenue());

        //当人气指数为多少时星星评分多少(此不为真实评分只是一个猜测意见)
        // 点击量小于等于5
        int click = hotJingDianBeans.get(i).getClick();
        // Every int click lands in exactly one branch, since else-if stops at the first match, and
        // each branch writes both the score text and the stars, so recycled rows are always
        // overwritten. Shared bounds go to the lower band: click 25 gives 2.1, not 2.2. From 6 to
        // 565 the score is 2.0 plus 0.1 for each started block of 20 clicks above 5. For example,
        // click 300 gives (300 - 5) / 20 = 14.75, rounded up to 15, so 3.5. Zero or negative
        // clicks give 2.0.
        if (click <= 5) {
            holder.shopping_address.setText("2.0分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.0f);// 星的个数
        } else if (click >= 5 && click <= 25) {
            holder.shopping_address.setText("2.1分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.1f);// 星的个数
        } else if (click >= 25 && click <= 45) {
            holder.shopping_address.setText("2.2分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.2f);// 星的个数
        } else if (click >= 45 && click <= 65) {
            holder.shopping_address.setText("2.3分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.3f);// 星的个数
        } else if (click >= 65 && click <= 85) {
            holder.shopping_address.setText("2.4分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.4f);// 星的个数
        } else if (click >= 85 && click <= 105) {
            holder.shopping_address.setText("2.5分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.5f);// 星的个数
        } else if (click >= 105 && click <= 125) {
            holder.shopping_address.setText("2.6分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.6f);// 星的个数
        } else if (click >= 125 && click <= 145) {
            holder.shopping_address.setText("2.7分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.7f);// 星的个数
        } else if (click >= 145 && click <= 165) {
            holder.shopping_address.setText("2.8分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.8f);// 星的个数
        } else if (click >= 165 && click <= 185) {
            holder.shopping_address.setText("2.9分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(2.9f);// 星的个数
        } else if (click >= 185 && click <= 205) {
            holder.shopping_address.setText("3.0分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.0f);// 星的个数
        } else if (click >= 205 && click <= 225) {
            holder.shopping_address.setText("3.1分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.1f);// 星的个数
        } else if (click >= 225 && click <= 245) {
            holder.shopping_address.setText("3.2分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.2f);// 星的个数
        } else if (click >= 245 && click <= 265) {
            holder.shopping_address.setText("3.3分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.3f);// 星的个数
        } else if (click >= 265 && click <= 285) {
            holder.shopping_address.setText("3.4分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.4f);// 星的个数
        } else if (click >= 285 && click <= 305) {
            holder.shopping_address.setText("3.5分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.5f);// 星的个数
        } else if (click >= 305 && click <= 325) {
            holder.shopping_address.setText("3.6分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.6f);// 星的个数
        } else if (click >= 325 && click <= 345) {
            holder.shopping_address.setText("3.7分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.7f);// 星的个数
        } else if (click >= 345 && click <= 365) {
            holder.shopping_address.setText("3.8分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.8f);// 星的个数
        } else if (click >= 365 && click <= 385) {
            holder.shopping_address.setText("3.9分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(3.9f);// 星的个数
        } else if (click >= 385 && click <= 405) {
            holder.shopping_address.setText("4.0分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.0f);// 星的个数
        } else if (click >= 405 && click <= 425) {
            holder.shopping_address.setText("4.1分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.1f);// 星的个数
        } else if (click >= 425 && click <= 445) {
            holder.shopping_address.setText("4.2分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.2f);// 星的个数
        } else if (click >= 445 && click <= 465) {
            holder.shopping_address.setText("4.3分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.3f);// 星的个数
        } else if (click >= 465 && click <= 485) {
            holder.shopping_address.setText("4.4分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.4f);// 星的个数
        } else if (click >= 485 && click <= 505) {
            holder.shopping_address.setText("4.5分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.5f);// 星的个数
        } else if (click >= 505 && click <= 525) {
            holder.shopping_address.setText("4.6分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.6f);// 星的个数
        } else if (click >= 525 && click <= 545) {
            holder.shopping_address.setText("4.7分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.7f);// 星的个数
        } else if (click >= 545 && click <= 565) {
            holder.shopping_address.setText("4.8分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.8f);// 星的个数
        } else if (click >= 565 && click <= 604) {
            holder.shopping_address.setText("4.9分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(4.9f);// 星的个数
        } else if (click >= 605) {
            holder.shopping_address.setText("5.0分");
            holder.xingXing.setClickAble(false);// 不可操作
            holder.xingXing.setStarMark(5.0f);// 星的个数
        }

        // The id is copied into a final local so the anonymous listener can capture it; it is read
        // at bind time, while the other extras are read from the list when the card is tapped.
        final int aid = hotJingDianBeans.get(i).getId();

        // The listener is replaced on every bind, so a recycled card always opens the item at its
        // latest position i.
        holder.cardDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, JQdetailsActivity.class);
                // The discount price is sent twice, under shouyeprice and tv_shouyeprice.
                intent.putExtra("shouyeprice",hotJingDianBeans.get(i).getYhprices());
                // The int id is concatenated into a String, so the receiver must read aid as a
                // string extra, not an int.
                intent.putExtra("aid",aid+"");
                intent.putExtra("tv_litpic",hotJingDianBeans.get(i).getLitpic());
                intent.putExtra("tv_title",hotJingDianBeans.get(i).getTitle());
                intent.putExtra("tv_mpcoorainate","");
                intent.putExtra("tv_mprices",hotJingDianBeans.get(i).getMprices()+"");
                intent.putExtra("tv_venue",hotJingDianBeans.get(i).getVenue());
                intent.putExtra("tv_shouyeprice",hotJingDianBeans.get(i).getYhprices());
                // Starts the detail screen from the adapter's stored context.
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows, and onBindViewHolder is then
        // never called.
        return hotJingDianBeans.size();
    }

    /**
     * Looks up every row view once when the row is inflated, so binding does no findViewById
     * calls. Each id must exist in hot_jd_adapter with the view type it is cast to.
     */
    public class HotViewholder extends RecyclerView.ViewHolder {
        private ImageView shopping_image,top1,top2,top3;
        private TextView  yes_find, shopping_price,shopping_address,shopping_text, one, two, three,diZhi,price;
        private StarBar xingXing;
        private CardView cardDetails;
        public HotViewholder(View itemView) {
            super(itemView);
            top1=(ImageView)itemView.findViewById(R.id.top1);
            top2=(ImageView)itemView.findViewById(R.id.top2);
            top3=(ImageView)itemView.findViewById(R.id.top3);
            one=(TextView)itemView.findViewById(R.id.one);
            two=(TextView)itemView.findViewById(R.id.two);
            xingXing=(StarBar) itemView.findViewById(R.id.xingXing);
            three=(TextView)itemView.findViewById(R.id.three);
            shopping_image=(ImageView)itemView.findViewById(R.id.shopping_image);
            shopping_text=(TextView)itemView.findViewById(R.id.shopping_text);
            shopping_address=(TextView)itemView.findViewById(R.id.shopping_address);
            shopping_price=(TextView)itemView.findViewById(R.id.shopping_price);
            cardDetails=(CardView) itemView.findViewById(R.id.cardDetails);
            diZhi=(TextView)itemView.findViewById(R.id.diZhi);
            price=(TextView)itemView.findViewById(R.id.price);
            yes_find=(TextView)itemView.findViewById(R.id.yes_find);
        }
    }
}
