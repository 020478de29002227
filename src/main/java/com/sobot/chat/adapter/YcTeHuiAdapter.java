/*
 * Binds YcTeHuiBean items into te_hui_adapter rows showing a struck-through xianJia label, the
 * short title, the picture and the price. onCreateViewHolder inflates each row and ViewHolder
 * caches its views. onBindViewHolder fills those views by position and makes the whole row open
 * YcXqActivity with the item's details as extras.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.YcTeHuiBean;
import com.sobot.chat.utilsTool.PhoneYzUtils;

import java.util.List;

public class YcTeHuiAdapter extends RecyclerView.Adapter<YcTeHuiAdapter.ViewHolder> {


    private Context context;
    private List<YcTeHuiBean>ycTeHuiBeans;

    /**
     * Stores the caller's list by reference; item count and clicks always read its current
     * contents.
     */
    public YcTeHuiAdapter(Context context,List<YcTeHuiBean> ycTeHuiBeans){
        this.context=context;
        this.ycTeHuiBeans=ycTeHuiBeans;
    }
    @Override
    public YcTeHuiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建缓存控件
        View view = LayoutInflater.from(context).inflate(R.layout.te_hui_adapter,parent,false);
        return new YcTeHuiAdapter.ViewHolder(view);

    }

    /**
     * The strike-through flag is ORed into the existing paint flags on every bind. This keeps the
     * label's other flags, and repeating it on a recycled holder changes nothing.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {

//        原价添加中划线
        holder.xianJia.getPaint().setFlags(holder.xianJia.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
//        标题
        holder.ycTitle.setText(ycTeHuiBeans.get(i).getShorttitle());
//        图片
        Glide.with(context).load(ycTeHuiBeans.get(i).getLitpic()).error(R.drawable.shu).into(holder.ycImage);

//        收费类型
        boolean b;
        // Only the visibility of the price label depends on checkcountname here, and priceYc gets
        // the same text in both branches. Setting VISIBLE in the else branch undoes a GONE left by
        // a recycled row.
        b =  PhoneYzUtils.checkcountname(""+ycTeHuiBeans.get(i).getShouyeprice());
        if(b){
            holder.price.setVisibility(View.GONE);
            holder.priceYc.setText(""+ycTeHuiBeans.get(i).getShouyeprice());
        }else {
            holder.price.setVisibility(View.VISIBLE);
            holder.priceYc.setText(""+ycTeHuiBeans.get(i).getShouyeprice());
        }
        // id is captured at bind time. The other extras are read from the list through position i
        // when the row is tapped.
        final int id=ycTeHuiBeans.get(i).getId();
        holder.itemOnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,YcXqActivity.class);
                intent.putExtra("xqId",""+id);
                intent.putExtra("tv_litpic",ycTeHuiBeans.get(i).getLitpic());
                intent.putExtra("tv_title",ycTeHuiBeans.get(i).getShorttitle());
                // This list sends the coordinate and tv_mprices extras as empty strings.
                intent.putExtra("tv_mpcoorainate","");
                intent.putExtra("tv_mprices","");
                intent.putExtra("tv_venue",ycTeHuiBeans.get(i).getVenue());
                intent.putExtra("tv_shouyeprice",ycTeHuiBeans.get(i).getShouyeprice());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return ycTeHuiBeans.size();
    }

    /**
     * Caches the six views of a te_hui_adapter row so that each bind reuses the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView xianJia;
        private TextView ycTitle;
        private ImageView ycImage;
        private TextView priceYc;
        private LinearLayout itemOnClick;
        private TextView price;

        public ViewHolder(View view)  {
            super(view);
            xianJia=view.findViewById(R.id.xianJia);
            ycTitle=view.findViewById(R.id.ycTitle);
            ycImage=view.findViewById(R.id.ycImage);
            priceYc=view.findViewById(R.id.priceYc);
            itemOnClick=view.findViewById(R.id.itemOnClick);
            price=view.findViewById(R.id.price);

        }
    }
}
