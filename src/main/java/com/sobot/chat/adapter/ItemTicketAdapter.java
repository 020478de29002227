/*
 * Lists an item's ticket types, each row showing its sale price, a struck-through original price
 * when the two differ, the title, validity text, ticket kind and refund text. Values from the
 * constructor (xmAid, is_refund, shorttitle1, kttime) are shared by every row. Tapping the notice
 * area hands row details to the ShowListener registered through RequestListener. Tapping the book
 * button opens JQDingDanActivity with the same kind of details, unless the sale price is "0". With
 * state 1 the list is cut to three rows.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sobot.chat.R;
import com.sobot.chat.activity.JQDingDanActivity;
import com.sobot.chat.bean.TicketTypeBean;

import java.util.List;

public class ItemTicketAdapter extends RecyclerView.Adapter<ItemTicketAdapter.TicketViewHolder> {
    private Context context;
    /**
     * Only the value 1 changes behaviour, by capping getItemCount at three.
     */
    private int state;
    private List<TicketTypeBean.DataBean.ListBean> ticketTypeBeans;
    /**
     * xmAid, is_refund, shorttitle1 and kttime are the same for every row and go into both the
     * listener call and the booking intent.
     */
    private  String xmAid;
    private String is_refund;
    private String shorttitle1;
    private String kttime;
    private PopupWindow popupWindow;
    /**
     * Receives one row's details in this fixed order when its notice area is tapped.
     */
    public interface ShowListener{
        void showXlongName(String xquerying, String kttime, String xlongName, String pricestyle,
                           String shoppingTime, String xmAid,
                           String ItemId,String week,int aid,String xtitle,String shortTitle,int id,String is_refund
                ,double restriction,String Xtitle,String advance_time1,String item_id,String item_name,String xyhprice );
    }
    /**
     * Stays null until RequestListener is called, so tapping a notice area before then throws
     * NullPointerException.
     */
    private ShowListener showListener;

    public ItemTicketAdapter(Context context,List<TicketTypeBean.DataBean.ListBean> ticketTypeBeans,
                             String xmAid,String is_refund,String shorttitle1,String kttime,int state){
        this.context = context;
        this.ticketTypeBeans = ticketTypeBeans;
        this.xmAid = xmAid;
        this.is_refund = is_refund;
        this.shorttitle1 = shorttitle1;
        this.kttime = kttime;
        this.state = state;
    }
    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ticket_adapter,parent,false);
        TicketViewHolder ticketViewHolder = new TicketViewHolder(view);
        return ticketViewHolder;
    }
    @Override
    public void onBindViewHolder(TicketViewHolder holder, final int position) {
        String xyhprice = ticketTypeBeans.get(position).getXyhprice();
        // The original price is turned into text by concatenation and compared with the sale price
        // as text, so both must be formatted alike to count as equal.
        String s = ticketTypeBeans.get(position).getXmsprice() + "";
        // When the prices match, only the sale price is shown and the original-price view is
        // hidden.
        if (xyhprice.equals(s)){
            holder.ticketPrice.setVisibility(View.VISIBLE);
            holder.xianJia.setVisibility(View.GONE);
            holder.ticketPrice.setText(""+ticketTypeBeans.get(position).getXyhprice());
        }else{
            holder.ticketPrice.setVisibility(View.VISIBLE);
            holder.xianJia.setVisibility(View.VISIBLE);
            holder.ticketPrice.setText(""+ticketTypeBeans.get(position).getXyhprice());
            holder.xianJia.setText("¥"+ticketTypeBeans.get(position).getXmsprice());
            // Strike-through is added to the existing paint flags, which are kept.
            holder.xianJia.setPaintFlags(holder.xianJia.getPaintFlags() | Paint. STRIKE_THRU_TEXT_FLAG ); //中划线
        }
        holder.biaoTi.setText(ticketTypeBeans.get(position).getXtitle());
        holder.tiQian.setText(ticketTypeBeans.get(position).getXvalidity_time());
        // TextUtils.isEmpty also accepts null. The ticket kind is "快递票" only when idaddress is
        // exactly "是"; any other or missing value gives "电子票".
        if (TextUtils.isEmpty(ticketTypeBeans.get(position).getIdaddress())){
            holder.piao.setText("电子票");
        }else{
            if (ticketTypeBeans.get(position).getIdaddress().equals("是")){
                holder.piao.setText("快递票");
            }else{
                holder.piao.setText("电子票");
            }
        }
        holder.tui.setText(ticketTypeBeans.get(position).getItem_is_refund());
        // These are captured at bind time for the click handlers. Values read through position
        // inside the handlers come from the list at tap time instead.
        final int aid = ticketTypeBeans.get(position).getAid();
        final int id = ticketTypeBeans.get(position).getId();
        final String item_id = ticketTypeBeans.get(position).getItem_id();
        final String item_name = ticketTypeBeans.get(position).getItem_name();
        final String xtitle = ticketTypeBeans.get(position).getXtitle();
        final String week = ticketTypeBeans.get(position).getWeek();
        final double restriction = ticketTypeBeans.get(position).getRestriction();
        final String item_is_refund = ticketTypeBeans.get(position).getItem_is_refund();
        holder.cilckXuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Arguments follow the interface order: item_is_refund fills xquerying, the
                // validity time fills shoppingTime, and the title goes into both xtitle and
                // Xtitle.
                showListener.showXlongName(item_is_refund,kttime,
                        ticketTypeBeans.get(position).getXlongName(),
                        ticketTypeBeans.get(position).getPricestyle(),
                        ticketTypeBeans.get(position).getXvalidity_time(),xmAid,
                        ticketTypeBeans.get(position).getItem_id(),week,aid,xtitle,shorttitle1,id,is_refund
                ,restriction,ticketTypeBeans.get(position).getXtitle(),ticketTypeBeans.get(position).getAdvance_time(),item_id,item_name
                        ,ticketTypeBeans.get(position).getXyhprice());
            }
        });

            // The book button gets the same background, label and handler on every row, whatever
            // the state.
            holder.yuDing.setBackgroundResource(R.drawable.lan_yu);
            holder.contentText.setText("预定");
            holder.yuDing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact text "0" blocks booking with a toast; a value such as "0.00"
                    // still opens the order screen.
                    if ((ticketTypeBeans.get(position).getXyhprice()).equals("0")){
                        Toast.makeText(context,"无法购买",Toast.LENGTH_SHORT).show();
                    }else{
                        Intent intent = new Intent(context, JQDingDanActivity.class);
                        intent.putExtra("kttime",kttime);
                        intent.putExtra("item_is_refund",item_is_refund);
                        intent.putExtra("shoppingTime",ticketTypeBeans.get(position).getXvalidity_time());
                        intent.putExtra("xmAid",xmAid);
                        intent.putExtra("ItemId",ticketTypeBeans.get(position).getItem_id());
                        intent.putExtra("week",week);
                        // aid and id travel as strings, while restriction stays a double extra.
                        intent.putExtra("aid",""+aid);
                        intent.putExtra("xtitle",xtitle);
                        intent.putExtra("shortTitle",shorttitle1);
                        intent.putExtra("id",""+id);
                        intent.putExtra("is_refund",""+is_refund);
                        intent.putExtra("restriction",restriction);
                        intent.putExtra("Xtitle",ticketTypeBeans.get(position).getXtitle());
                        intent.putExtra("advanceTime",ticketTypeBeans.get(position).getAdvance_time());
                        // Empty or null item_id and item_name are replaced with "", so these two
                        // extras are never null.
                        if (TextUtils.isEmpty(item_id)){
                            intent.putExtra("item_id","");
                        }else{
                            intent.putExtra("item_id",item_id);
                        }
                        if (TextUtils.isEmpty(item_name)){
                            intent.putExtra("item_name","");
                        }else{
                            intent.putExtra("item_name",item_name);
                        }

                        context.startActivity(intent);
                    }
                }
            });



    }
    @Override
    public int getItemCount() {
        // With state 1, at most three rows are shown.
        if (state == 1){
            // Math.min keeps shorter lists whole: two ticket types give 2 rows, five give 3.
            return Math.min(3, ticketTypeBeans.size());
        }else{
            return ticketTypeBeans.size();
        }
    }
    public class TicketViewHolder extends RecyclerView.ViewHolder {
        private  TextView biaoTi;
        private TextView ticketPrice;
        private TextView xianJia;
        private TextView xuZhi;
        private RelativeLayout yuDing;
        private TextView tiQian;
        private TextView contentText;
        private TextView yiShou;
        private TextView guanFang;
        private View viewTop;
        private View viewTop1;
        private final TextView tui;
        private final TextView piao;
        private final RelativeLayout cilckXuzhi;

        public TicketViewHolder(View itemView) {
            super(itemView);
            biaoTi = itemView.findViewById(R.id.biaoTi);
            ticketPrice = itemView.findViewById(R.id.ticketPrice);
            xianJia = itemView.findViewById(R.id.xianJia);
            xuZhi = itemView.findViewById(R.id.xuZhi);
            yuDing = itemView.findViewById(R.id.yuDing);
            tiQian = itemView.findViewById(R.id.tiQian);
            contentText = itemView.findViewById(R.id.contentText);
            yiShou = itemView.findViewById(R.id.yiShou);
            guanFang = itemView.findViewById(R.id.guanFang);
            viewTop = itemView.findViewById(R.id.viewTop);
            viewTop1 = itemView.findViewById(R.id.viewTop1);
            tui = itemView.findViewById(R.id.tui);
            piao = itemView.findViewById(R.id.piao);
            cilckXuzhi = itemView.findViewById(R.id.cilckXuzhi);
        }
    }
    /**
     * Keeps a single callback; a later call replaces the earlier listener.
     */
    public void RequestListener(ShowListener showListener){
        this.showListener = showListener;
    }
}
