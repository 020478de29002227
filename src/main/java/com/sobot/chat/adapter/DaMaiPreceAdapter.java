/*
 * Lists the price tiers of an order, one row per DamaiPriceBean from the da_mai_price_adapter
 * layout. Each row shows a quantity line and a face-value line whose price is colored through an
 * HTML font tag.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.DdXiangQingBean;

import java.util.List;

public class DaMaiPreceAdapter extends RecyclerView.Adapter<DaMaiPreceAdapter.ViewHolder> {

    private Context context;
    private List<DdXiangQingBean.DamaiPriceBean> damaiPriceBean;

    public DaMaiPreceAdapter(Context context, List<DdXiangQingBean.DamaiPriceBean> damaiPriceBean) {
        this.context = context;
        this.damaiPriceBean = damaiPriceBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.da_mai_price_adapter,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The quantity is written as a multiplication sign, the count and a unit character; for
        // example, num 2 gives "× 2" followed by the unit.
        holder.yc_munzhang1.setText("× " + damaiPriceBean.get(position).getDamai_num()+"张");
        // The price is inserted into the markup as raw text, so characters such as < or & in it
        // would be read as HTML by Html.fromHtml. Only the price part gets the #DB6A38 color.
        String double_1 = "票面: <font color=\"#DB6A38\">" + damaiPriceBean.get(position).getSprice() + "</font>";
        holder.yc_piaomian1.setText(Html.fromHtml(double_1));

    }

    @Override
    public int getItemCount() {
        return damaiPriceBean.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView yc_piaomian1,yc_munzhang1;

        public ViewHolder(View itemView) {
            super(itemView);
            yc_piaomian1 = (TextView) itemView.findViewById(R.id.yc_piaomian1);
            yc_munzhang1 = (TextView) itemView.findViewById(R.id.yc_munzhang1);

        }
    }
}
