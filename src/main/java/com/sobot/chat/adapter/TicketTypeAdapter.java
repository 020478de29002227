/*
 * Shows ticket groups, each as a title above a nested RecyclerView whose rows come from an
 * ItemTicketAdapter built from the group's list plus xmAid, is_refund, shorttitle1 and kttime. A
 * group with more than three items gets an expand/collapse bar. Toggling it swaps in a new nested
 * adapter whose last constructor argument is 2 when expanding and 1 when collapsing. Each nested
 * adapter's callback is relayed unchanged to this adapter's ShowListener, so RequestListener must
 * be called before any nested row can fire; otherwise the relay throws NullPointerException
 * outside any catch.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.TicketTypeBean;
import com.sobot.chat.utilsTool.BaseDialog;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.util.List;

/**
 * 门票
 */
public class TicketTypeAdapter extends RecyclerView.Adapter<TicketTypeAdapter.TicketViewHolder> {
    private Context context;
    private List<TicketTypeBean.DataBean> ticketTypeBeans;

    /**
     * These are passed unchanged to every ItemTicketAdapter this class builds; nothing here reads
     * them otherwise.
     */
    private String xmAid;
    private String is_refund;
    private String shorttitle1;
    private String kttime;

    private ShowListener showListener;
    private ShowListener1 showListener1;
    private BaseDialog dialog;

    public TicketTypeAdapter(Context context, List<TicketTypeBean.DataBean> ticketTypeBeans, String  xmAid,String is_refund,String shorttitle1, String kttime) {
        this.context = context;
        this.ticketTypeBeans = ticketTypeBeans;
        this.xmAid = xmAid;
        this.is_refund = is_refund;
        this.shorttitle1 = shorttitle1;
        this.kttime = kttime;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.ticket_type_adapter, viewGroup, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TicketViewHolder ticketViewHolder, final int i) {
        // Any exception while binding is ignored, leaving the holder partly bound. Callbacks that
        // run later from clicks execute outside this try.
        try {


            // Every bind starts collapsed. A fresh ItemTicketAdapter built with 1 replaces
            // whatever a recycled holder showed, and the bar's icons and label are reset below, so
            // an expanded group that scrolls off screen comes back collapsed.
            ticketViewHolder.main_time.setText(ticketTypeBeans.get(i).getTitle());


            final List<TicketTypeBean.DataBean.ListBean> list = ticketTypeBeans.get(i).getList();
            // A new layout manager and a new adapter are created on each bind; neither is reused
            // from the holder.
            ticketViewHolder.itemRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ItemTicketAdapter itemTicketAdapter = new ItemTicketAdapter(context, list,xmAid,is_refund,shorttitle1,kttime, 1);
            ticketViewHolder.itemRecycler.setAdapter(itemTicketAdapter);


            itemTicketAdapter.RequestListener(new ItemTicketAdapter.ShowListener() {
                @Override
                public void showXlongName(String places_ketime, String places, String aid, String ilk, String title, String zhuti, String venue, String shouyeprice,
                                          int click, String pricemark, String plid, int shopstatus, String litpic, double areaid, String jingdu, String jingdu1, String jingdu2, String jingdu3, String jingdu4) {
                    // Arguments are forwarded by position, so ItemTicketAdapter's names map onto
                    // ShowListener's differently named parameters: places_ketime to
                    // pickup_address, places to counterfoil_no, and so on through jingdu4 to
                    // is_group_ticket. All 19 values keep their types.
                    showListener.showXlongName(places_ketime, places, aid, ilk, title, zhuti, venue, shouyeprice,
                            click, pricemark, plid, shopstatus, litpic, areaid, jingdu, jingdu1, jingdu2, jingdu3, jingdu4);

                }

            });
            // With three or fewer items the bar is hidden entirely. With four or more it is shown
            // in the collapsed state, with image visible and imagesq gone.
            if (list.size() > 3) {
                ticketViewHolder.clickLin.setVisibility(View.VISIBLE);
                ticketViewHolder.image.setVisibility(View.VISIBLE);
                ticketViewHolder.imagesq.setVisibility(View.GONE);
                ticketViewHolder.text.setText("展开更多");


                // The listener is set on every bind and captures this bind's list and holder,
                // replacing any listener left by an earlier bind of a recycled holder.
                ticketViewHolder.clickLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's own arrow icons tell whether this group is collapsed, so each
                        // group toggles independently of the others.
                        if (ticketViewHolder.imagesq.getVisibility() != View.VISIBLE) {
                            //展开更多


                            states = false;
                            ticketViewHolder.text.setText("收起");
                            ticketViewHolder.image.setVisibility(View.GONE);
                            ticketViewHolder.imagesq.setVisibility(View.VISIBLE);


                            // The nested list is rebuilt from scratch rather than updated, so any
                            // state held by the previous ItemTicketAdapter is lost on each toggle.
                            ItemTicketAdapter itemTicketAdapter = new ItemTicketAdapter(context, list,xmAid,is_refund,shorttitle1,kttime, 2);
                            ticketViewHolder.itemRecycler.setAdapter(itemTicketAdapter);
                            // The relay is registered again on each new adapter, because the
                            // listener was attached only to the adapter being replaced.
                            itemTicketAdapter.RequestListener(new ItemTicketAdapter.ShowListener() {
                                @Override
                                public void showXlongName(String places_ketime, String places, String aid, String ilk, String title, String zhuti, String venue, String shouyeprice,
                                                          int click, String pricemark, String plid, int shopstatus, String litpic, double areaid, String jingdu, String jingdu1, String jingdu2, String jingdu3, String jingdu4) {
                                    showListener.showXlongName(places_ketime, places, aid, ilk, title, zhuti, venue, shouyeprice,
                                            click, pricemark, plid, shopstatus, litpic, areaid, jingdu, jingdu1, jingdu2, jingdu3, jingdu4);

                                }
                            });




                        } else {
                            //收起
                            states = true;
                            ticketViewHolder.text.setText("展开更多");
                            ticketViewHolder.image.setVisibility(View.VISIBLE);
                            ticketViewHolder.imagesq.setVisibility(View.GONE);



                            // Collapsing builds the same adapter as the initial bind, with 1.
                            ItemTicketAdapter itemTicketAdapter = new ItemTicketAdapter(context, list,xmAid,is_refund,shorttitle1,kttime, 1);
                            ticketViewHolder.itemRecycler.setAdapter(itemTicketAdapter);
                            itemTicketAdapter.RequestListener(new ItemTicketAdapter.ShowListener() {
                                @Override
                                public void showXlongName(String places_ketime, String places, String aid, String ilk, String title, String zhuti, String venue, String shouyeprice,
                                                          int click, String pricemark, String plid, int shopstatus, String litpic, double areaid, String jingdu, String jingdu1, String jingdu2, String jingdu3, String jingdu4) {
                                    showListener.showXlongName(places_ketime, places, aid, ilk, title, zhuti, venue, shouyeprice,
                                            click, pricemark, plid, shopstatus, litpic, areaid, jingdu, jingdu1, jingdu2, jingdu3, jingdu4);

                                }
                            });



                        }

                    }
                });


            } else {
                // Only visibility is reset here. A recycled holder keeps the click listener from
                // its earlier bind on the hidden bar.
                ticketViewHolder.clickLin.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Returns defaultValue for null or empty text and for anything Double.parseDouble rejects. For
     * example, "12.5" gives 12.5 and "abc" gives defaultValue.
     */
    public static double convertToDouble(String number, double defaultValue) {
        if (TextUtils.isEmpty(number)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(number);
        } catch (Exception e) {
            return defaultValue;
        }

    }

    @Override
    public int getItemCount() {
        return ticketTypeBeans.size();
    }

    /**
     * true means the most recently toggled group was collapsed.
     */
    private boolean states = true;

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView itemRecycler;
        private TextView main_time;
        private LinearLayout clickLin;
        private ImageView image;
        private ImageView imagesq;
        private TextView text;

        public TicketViewHolder(View itemView) {
            super(itemView);

            // findViewById returns null for an id missing from the layout instead of throwing. A
            // missing view therefore surfaces later as a NullPointerException inside the bind's
            // try block, which ignores it.
            try {


                image = itemView.findViewById(R.id.image);
                text = itemView.findViewById(R.id.text);


                clickLin = itemView.findViewById(R.id.clickLin);


                main_time = itemView.findViewById(R.id.main_time);
                itemRecycler = itemView.findViewById(R.id.itemRecycler);
                imagesq = itemView.findViewById(R.id.imagesq);
            } catch (Exception e) {

            }
        }
    }

    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public interface ShowListener {
        void showXlongName(
                String pickup_address,
                String counterfoil_no,
                String craft_id,
                String does_include,
                String edict_no,
                String max_buy_num,
                String min_buy_num,
                String show_no,
                int need_profile,
                String price,
                String seat_arrangement,
                int sell_status,
                String show_name,
                double sup_price,
                String ticket_area,
                String total_nums,
                String use_date,
                String id,
                String is_group_ticket
        );
    }

    public void RequestListener1(ShowListener1 showListener1) {
        this.showListener1 = showListener1;
    }

    public interface ShowListener1 {
        void showqhdj(
                String string
        );
    }

}
