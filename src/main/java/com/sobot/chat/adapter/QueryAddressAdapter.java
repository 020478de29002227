/*
 * Lists saved delivery addresses in a mode chosen by sure, which is fixed for the adapter's
 * lifetime. With sure 1 a row tap passes the address to ShowListener. With any other value it
 * opens UpDateAddressActivity with the address fields as extras, and sure 9 also shows the liner
 * block and divider. The delete view always calls the same ShowListener.showCid, and the xuanzhong
 * view marks one address as chosen and reports it through ShowListener1. Which row carries the
 * chosen mark depends on biaoshi: before the first xuanzhong tap it follows the default address
 * (state 1), and afterwards it follows the beans' isSelete flags.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.activity.UpDateAddressActivity;
import com.sobot.chat.bean.QueryAddressBean;

import java.util.List;

public class QueryAddressAdapter extends RecyclerView.Adapter<QueryAddressAdapter.ViewHolder> {

    private String lableText;
    private String genderText;
    /**
     * Display mode: 1 makes a row tap report the address, 9 shows the liner block and divider, and
     * in other modes a row tap opens the edit screen.
     */
    private int sure;

    public QueryAddressAdapter(Context context, List<QueryAddressBean> queryAddressBeans, int sure) {
        this.context = context;
        this.queryAddressBeans = queryAddressBeans;
        this.sure = sure;
    }

    private Context context;
    private List<QueryAddressBean> queryAddressBeans;


    @Override
    public QueryAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.query_address_adapter, viewGroup, false);
        return new QueryAddressAdapter.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final QueryAddressAdapter.ViewHolder viewHolder, final int position) {
        final String truename = queryAddressBeans.get(position).getTruename();
        // Takes the first character as the name badge, so truename must be non-null and non-empty;
        // "Li" gives "L".
        final String s = truename.substring(0, 1);
        viewHolder.phone.setText(queryAddressBeans.get(position).getMoblie());
        // State 1 marks the default address with a fixed white badge. Other rows show the name
        // initial in the colour captured from the layout, which undoes the white a recycled holder
        // may still have.
        if (queryAddressBeans.get(position).getState() == 1) {
            viewHolder.xing.setText("默");
            viewHolder.xing.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.xing.setBackgroundResource(R.drawable.sh1);
        } else {
            viewHolder.xing.setText(s);
            viewHolder.xing.setTextColor(viewHolder.xingColors);
            viewHolder.xing.setBackgroundResource(R.drawable.sh);
        }

        viewHolder.lable.setText(lableText);
        viewHolder.biaoTi.setText(truename);
        viewHolder.dianHua.setText(queryAddressBeans.get(position).getMoblie());
        viewHolder.xingMing.setText(queryAddressBeans.get(position).getStraddress());
        final String address = queryAddressBeans.get(position).getAddress();
        final String moblie = queryAddressBeans.get(position).getMoblie();
        final String straddress = queryAddressBeans.get(position).getStraddress();
        final int id = queryAddressBeans.get(position).getId();
        // Only sure 9 shows the liner block and divider; other modes hide both, so a recycled row
        // keeps no earlier visibility.
        if (sure == 9) {
            viewHolder.xiaobitou.setVisibility(View.GONE);
            viewHolder.liner.setVisibility(View.VISIBLE);
            viewHolder.viewXian.setVisibility(View.VISIBLE);
        } else {
            viewHolder.liner.setVisibility(View.GONE);
            viewHolder.viewXian.setVisibility(View.GONE);
        }

        // sure 1 also hides bi and xiaobitou; for values other than 1 and 9, xiaobitou keeps the
        // visibility the layout gives it.
        if (sure == 1) {
            viewHolder.xiaobitou.setVisibility(View.GONE);
            viewHolder.bi.setVisibility(View.GONE);
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the values captured at bind time; ShowListener must be registered
                    // before a tap.
                    showListener.showCid(address, moblie, truename, straddress, id);
                }
            });
        } else {
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit screen. id is sent as a String, so 42 becomes "42", while
                    // state, label and gender are read from the bean when the row is tapped.
                    Intent intent = new Intent(context, UpDateAddressActivity.class);
                    intent.putExtra("state", queryAddressBeans.get(position).getState());
                    intent.putExtra("address", address);
                    intent.putExtra("truename", truename);
                    intent.putExtra("straddress", straddress);
                    intent.putExtra("moblie", moblie);
                    intent.putExtra("id", id + "");
                    intent.putExtra("label", queryAddressBeans.get(position).getLabel());
                    intent.putExtra("gender", queryAddressBeans.get(position).getGender());

                    context.startActivity(intent);
                }
            });
        }


        // Sends the same arguments through the same showCid callback as a row tap in sure 1, so
        // the listener receives both taps in the same way.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListener.showCid(address, moblie, truename, straddress, id);
            }
        });


        // biaoshi 1 is the starting state, in which the checked icon follows the default address.
        // Once a xuanzhong tap sets it to 2, the icon follows isSelete instead. Example: if bean 3
        // has state 1 and the user taps row 0's xuanzhong, the mark moves from row 3 to row 0.
        if (biaoshi == 1) {
            if (queryAddressBeans.get(position).getState() == 1) {
                viewHolder.xuanImage.setBackgroundResource(R.drawable.icon_xuanzhong);
            } else {
                viewHolder.xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
            }
        } else {
            if (queryAddressBeans.get(position).isSelete()) {
                viewHolder.xuanImage.setBackgroundResource(R.drawable.icon_xuanzhong);
            } else {
                viewHolder.xuanImage.setBackgroundResource(R.drawable.icon_weixuanzhong);
            }
        }


        viewHolder.xuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting this one leaves exactly one bean selected,
                // and the first argument to showId is the flag just set to true.
                for (int i = 0; i < queryAddressBeans.size(); i++) {
                    queryAddressBeans.get(i).setSelete(false);
                }
                queryAddressBeans.get(position).setSelete(true);

                showListener1.showId(queryAddressBeans.get(position).isSelete(),
                        queryAddressBeans.get(position).getTruename(),
                        queryAddressBeans.get(position).getMoblie(),
                        queryAddressBeans.get(position).getStraddress(),
                        queryAddressBeans.get(position).getAddress(),
                        queryAddressBeans.get(position).getId());
                // Switched before the redraw so every row is rebound from the isSelete flags
                // rather than from the default-address state.
                biaoshi = 2;
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Starts at 1; the xuanzhong click handler sets it to 2, and nothing here sets it back.
     */
    private int biaoshi = 1;

    @Override
    public int getItemCount() {
        return queryAddressBeans.size();
    }

    /**
     * Looks up every row view once per inflated view and keeps the badge's layout colour for
     * onBindViewHolder to restore.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView delete;
        private LinearLayout liner;
        private View viewXian;
        private LinearLayout xuanzhong;
        private ImageView xuanImage;
        private TextView xing;
        private TextView phone;
        private TextView dianHua;
        private TextView xingMing;
        private TextView biaoTi;
        private TextView lable;
        private ImageView bi;
        private LinearLayout item;
        private final LinearLayout xiaobitou;
        private final ColorStateList xingColors;

        public ViewHolder(View itemView) {
            super(itemView);
            this.dianHua = (TextView) itemView.findViewById(R.id.dianHua);
            this.xingMing = (TextView) itemView.findViewById(R.id.xingMing);
            this.biaoTi = (TextView) itemView.findViewById(R.id.biaoTi);
            this.item = (LinearLayout) itemView.findViewById(R.id.item);
            this.lable = (TextView) itemView.findViewById(R.id.lable);
            this.bi = (ImageView) itemView.findViewById(R.id.bi);
            this.xing = (TextView) itemView.findViewById(R.id.xing);
            // Captured before any bind changes the badge's colour, so it is the layout's default
            // that onBindViewHolder restores.
            this.xingColors = this.xing.getTextColors();
            this.phone = (TextView) itemView.findViewById(R.id.phone);
            this.viewXian = itemView.findViewById(R.id.viewXian);
            this.liner = (LinearLayout) itemView.findViewById(R.id.liner);
            this.delete = (TextView) itemView.findViewById(R.id.delete);
            this.xuanzhong = (LinearLayout) itemView.findViewById(R.id.xuanzhong);
            this.xuanImage = (ImageView) itemView.findViewById(R.id.xuanImage);
            this.xiaobitou = (LinearLayout) itemView.findViewById(R.id.xiaobitou);
        }
    }

    /**
     * Receives row taps in sure 1 and every delete tap.
     */
    private ShowListener showListener;

    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    //接口回调调用的方法
    public interface ShowListener {
        void showCid(String address, String moblie, String truename, String straddress, int id);
    }


    /**
     * Receives the address chosen through the xuanzhong view, after the selection flags are
     * updated.
     */
    private ShowListener1 showListener1;

    public void RequestListener1(ShowListener1 showListener1) {
        this.showListener1 = showListener1;
    }

    //接口回调调用的方法
    public interface ShowListener1 {
        void showId(boolean b, String truename, String moblie, String straddress, String address, int id);
    }


}
