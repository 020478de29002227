/*
 * Binds a list of YcForYouBean items into rows inflated from yc_for_you_adapter. Each row shows
 * the item's picture, date, short title, spzt text, venue and price. onCreateViewHolder inflates a
 * row and ViewHolder looks up its views once. onBindViewHolder then fills those views by position
 * and makes the row open YcXqActivity, passing the item's id and display fields as extras. The
 * constructor keeps the caller's list by reference, so getItemCount and every click read its
 * current contents.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.YcForYouBean;
import com.sobot.chat.mvp.presenter.YcGuanZhuPresenter;
import com.sobot.chat.mvp.presenter.YcYanZhengPresenter;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

/**
 * 为你甄选 的适配器
 */

public class YcForYouAdapter extends RecyclerView.Adapter<YcForYouAdapter.ViewHolder> {

    /**
     * Overwritten on every bind, so it only refers to the most recently bound holder, not to any
     * particular row.
     */
    private ViewHolder mviewHolder;

    private List<YcForYouBean> ycForYouBeans;
    private Context context;

    private boolean cheack;
    private String token;
    private YcGuanZhuPresenter ycGuanZhuPresenter;
    /**
     * Also overwritten on every bind; it ends up holding the position of whichever row was bound
     * last.
     */
    private int mI;

    private YcYanZhengPresenter ycYanZhengPresenter;

    /**
     * The list is stored, not copied, so after the caller changes it the usual RecyclerView notify
     * calls are needed before rows reflect the change.
     */
    public YcForYouAdapter(Context context,List<YcForYouBean> ycForYouBeans){
        this.context=context;
        this.ycForYouBeans=ycForYouBeans;
    }
    @Override
    public YcForYouAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建缓存控件
        View view = LayoutInflater.from(context).inflate(R.layout.yc_for_you_adapter,parent,false);
        return new YcForYouAdapter.ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final YcForYouAdapter.ViewHolder holder, final int i) {
        mI=i;
        mviewHolder=holder;

        // Glide loads the litpic value into the image asynchronously and shows the shu drawable if
        // the load fails.
        Glide.with(context).load(ycForYouBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.shopping_image);
        holder.timeText.setText(ycForYouBeans.get(i).getKydate());
        holder.titleHot.setText(ycForYouBeans.get(i).getShorttitle());
        holder.cityHot.setText(ycForYouBeans.get(i).getSpzt());
        holder.address.setText(ycForYouBeans.get(i).getVenue());

//        收费类型
        boolean b;
        // The price is turned into a string and passed to checkcountname. A true result hides the
        // price and qi labels; false shows them. Both branches set visibility because a recycled
        // holder keeps whatever state the previous row left. priceHot gets the same text either
        // way.
        b =  PhoneYzUtils.checkcountname(""+ycForYouBeans.get(i).getShouyeprice());
        if(b){
            holder.price.setVisibility(View.GONE);
            holder.qi.setVisibility(View.GONE);
            holder.priceHot.setText(""+ycForYouBeans.get(i).getShouyeprice());
        }else {
            holder.price.setVisibility(View.VISIBLE);
            holder.qi.setVisibility(View.VISIBLE);
            holder.priceHot.setText(""+ycForYouBeans.get(i).getShouyeprice());
        }
        // id is fixed at bind time. The listener reads the other fields from the list through
        // position i only when the row is tapped, so they come from whatever element sits at that
        // index then.
        final int id=ycForYouBeans.get(i).getId();
        holder.linearDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,YcXqActivity.class);
                intent.putExtra("xqId",""+id);
                intent.putExtra("tv_litpic",ycForYouBeans.get(i).getLitpic());
                intent.putExtra("tv_title",ycForYouBeans.get(i).getTitle());
                intent.putExtra("tv_mpcoorainate",ycForYouBeans.get(i).getMpcoordinate());
                // tv_mprices is always sent empty. tv_title here comes from getTitle rather than
                // the short title shown in the row.
                intent.putExtra("tv_mprices","");
                intent.putExtra("tv_venue",ycForYouBeans.get(i).getVenue());
                intent.putExtra("tv_shouyeprice",ycForYouBeans.get(i).getShouyeprice());
                context.startActivity(intent);
            }
        });
        // Reads the token key from the private inFor preferences on every bind, using an empty
        // string when the key is absent, and keeps it in the token field.
        SharedPreferences sharedPreferences=context.getSharedPreferences("inFor",Context.MODE_PRIVATE);
        token=sharedPreferences.getString("token","").toString();
    }



    @Override
    public int getItemCount() {
        // Counted at call time, so an empty list shows no rows.
        return ycForYouBeans.size();
    }

    /**
     * Looks up every row view once when the holder is created, so that later binds reuse the
     * references instead of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView shopping_image;
        private TextView timeText;
        private TextView address;
        private TextView priceHot;
        private TextView titleHot;
        private LinearLayout linearDetails;
        private TextView cityHot;
        private RelativeLayout shoucang;
        private ImageView xin;
        private ImageView xin1;
        private TextView price,qi;

        public ViewHolder(View view)  {
            super(view);
            shopping_image=view.findViewById(R.id.shopping_image);
            timeText=view.findViewById(R.id.timeText);
            address=view.findViewById(R.id.address);
            priceHot=view.findViewById(R.id.priceHot);
            titleHot=view.findViewById(R.id.titleHot);
            linearDetails=view.findViewById(R.id.linearDetails);
            cityHot=view.findViewById(R.id.cityHot);
            shoucang=view.findViewById(R.id.shoucang);
            price=view.findViewById(R.id.price);
            qi=view.findViewById(R.id.qi);
            xin=view.findViewById(R.id.xin);
            xin1=view.findViewById(R.id.xin1);

        }
    }

}
