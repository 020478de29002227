/*
 * Lists combined seat offers, each row inflated from tao_piao_adapter. A row shows an
 * HTML-formatted price and a nested two-column grid of its ordinary seats, filled by
 * TaoPiaoAdapter. The list is held by reference and its size is the item count.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.SetDataBean;

import java.util.List;

public class SetDataAdapter extends RecyclerView.Adapter<SetDataAdapter.ViewHolder> {
    private Context context;
    private List<SetDataBean.DataBean.CombineSeatBean> msgBeans1;

    public SetDataAdapter(Context context, List<SetDataBean.DataBean.CombineSeatBean> msgBeans1) {
        this.context = context;
        this.msgBeans1 = msgBeans1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tao_piao_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The chain assumes that each element, its Ordinary_tickets and the seat list are all
        // non-null. A null at any step throws.
        List<SetDataBean.DataBean.CombineSeatBean.OrdinaryTicketsBean.OrdinarySeatDtoBean> ordinary_seat_dto = msgBeans1.get(position).getOrdinary_tickets().getOrdinary_seat_dto();
        // A new StaggeredGridLayoutManager (two vertical spans) and a new TaoPiaoAdapter are
        // created on every bind. Each recycled row therefore gets a fresh inner list for its own
        // element.
        holder.taopiao.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        TaoPiaoAdapter taoPiaoAdapter = new TaoPiaoAdapter(context, ordinary_seat_dto);
        holder.taopiao.setAdapter(taoPiaoAdapter);


        int size = msgBeans1.size();
        // An empty or unparsable price becomes 2015. The value is then divided by 100, so "12800"
        // shows 128.0 and "" shows 20.15.
        double convertToDouble = convertToDouble(msgBeans1.get(position).getCombine_ticket_price(), 2015);
        // Html.fromHtml renders the font tag, making the number red and larger. The division
        // yields a double, so "12800" appears as "128.0", not "128".
        String seng = "¥<font color=\"#ff0000\"><big>" +(convertToDouble/100)+ "</big></font>票面";

        holder.jiage.setText(Html.fromHtml(seng));

    }

    /**
     * The default is returned for a null or empty string, and for any text Double.parseDouble
     * rejects. For example, "abc" gives defaultValue and "3.5" gives 3.5.
     */
    public static double  convertToDouble(String value, double defaultValue) {

        // Empty or unparsable input falls back to the default
        if (TextUtils.isEmpty(value)) {

            return defaultValue;

        }
        try {
            return Double.parseDouble(value);

        }
        catch (Exception e) {

            return defaultValue;

        }

    }

    @Override
    public int getItemCount() {
        return msgBeans1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView jiage;
        private RecyclerView taopiao;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            jiage = itemView.findViewById(R.id.jiage);
            taopiao = itemView.findViewById(R.id.taopiao);

        }
    }
}
