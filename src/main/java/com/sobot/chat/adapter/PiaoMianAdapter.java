/*
 * Lists ticket options for the user to pick one, with the choice stored in each PiaoMianBean's
 * isSelete flag rather than in the adapter. Binding styles a row as selected or not, then greys it
 * out and shows the que label when its num is zero or less. Tapping an in-stock row clears every
 * bean's flag, sets the tapped one, redraws all rows and reports the option through ShowListener1.
 * Tapping a sold-out row only reports its id and sprice through ShowListener and leaves the
 * selection as it was.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.PiaoMianBean;

import java.util.ArrayList;
import java.util.List;

public class PiaoMianAdapter extends RecyclerView.Adapter<PiaoMianAdapter.ViewHolder> {


    private List<Boolean> isClicks;

    public PiaoMianAdapter(Context context, List<PiaoMianBean> piaoMianBeans) {
        try {
            this.context = context;
            this.piaoMianBeans = piaoMianBeans;
            isClicks = new ArrayList<>();
        } catch (Exception e) {

        }
    }

    private Context context;
    private List<PiaoMianBean> piaoMianBeans;

    @Override
    public PiaoMianAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.yc_piao_mian_adapter, viewGroup, false);
        return new PiaoMianAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PiaoMianAdapter.ViewHolder viewHolder, final int position) {
        try {
            // Title and price are joined with no separator, so a title "A" and price "80" show as
            // "A80".
            viewHolder.title.setText(piaoMianBeans.get(position).getTitle() + piaoMianBeans.get(position).getPrice());
            viewHolder.item.setTag(viewHolder.item);
            viewHolder.title.setTag(viewHolder.title);
            final int num = piaoMianBeans.get(position).getNum();
            final int limit = piaoMianBeans.get(position).getLimit();

            // Both branches set every styled view so a recycled holder does not keep the other
            // state's colours.
            if (piaoMianBeans.get(position).isSelete()) {
                viewHolder.xuanZhong.setVisibility(View.VISIBLE);
                viewHolder.item.setBackgroundResource(R.drawable.cc_true_shape);
                viewHolder.cityHot.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.cityHot.setBackgroundResource(R.drawable.main_false);
                viewHolder.title.setTextColor(Color.parseColor("#2870B1"));
            } else {
                viewHolder.xuanZhong.setVisibility(View.GONE);
                viewHolder.item.setBackgroundResource(R.drawable.cc_false_shape);
                viewHolder.cityHot.setTextColor(Color.parseColor("#ff0000"));
                viewHolder.cityHot.setBackgroundResource(R.drawable.mian);
                viewHolder.title.setTextColor(Color.parseColor("#000000"));
            }
            final String price1 = piaoMianBeans.get(position).getPrice();
            final String sprice = piaoMianBeans.get(position).getSprice();
            final String priceTitle = piaoMianBeans.get(position).getTitle();

            final int num1 = piaoMianBeans.get(position).getNum();

            // Checked after the selection styling so its grey title wins even on a selected row.
            if (num <= 0) {
                viewHolder.title.setTextColor(Color.parseColor("#B4B4B4"));//没有票的时候
                viewHolder.que.setVisibility(View.VISIBLE);
                viewHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Errors from the callback, including a NullPointerException when no
                            // listener is registered, are swallowed here.
                            showListener.showCid(piaoMianBeans.get(position).getId(), sprice);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                viewHolder.que.setVisibility(View.GONE);
                viewHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before setting one keeps at most one bean selected
                        // across the list.
                        for (int i = 0; i < piaoMianBeans.size(); i++) {
                            piaoMianBeans.get(i).setSelete(false);
                        }
                        try {
                            piaoMianBeans.get(position).setSelete(true);
                        } catch (Exception e) {

                        }

                        // Redraws every row, not just this one, so the previously selected row
                        // loses its highlight.
                        notifyDataSetChanged();
                        // The second argument is sprice and the third the bean's title, following
                        // showId's parameter order rather than its names. num1, limit and price1
                        // were read at bind time, while id and count are read at click time. This
                        // call is not wrapped, so RequestListener1 must be called before an
                        // in-stock row is tapped.
                        showListener1.showId(piaoMianBeans.get(position).getId(), sprice, priceTitle, num1, limit, price1, piaoMianBeans.get(position).getCount());


                    }
                });
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return piaoMianBeans.size();
    }


    /**
     * Looks up the row's views once per inflated view; the selected and sold-out styling in
     * onBindViewHolder works on these.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout item;
        private TextView cityHot;
        private TextView que;
        private ImageView xuanZhong;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            try {
                item = (RelativeLayout) itemView.findViewById(R.id.item);
                cityHot = (TextView) itemView.findViewById(R.id.cityHot);
                que = (TextView) itemView.findViewById(R.id.que);
                title = (TextView) itemView.findViewById(R.id.title);
                xuanZhong = (ImageView) itemView.findViewById(R.id.xuanZhong);
            } catch (Exception e) {

            }

        }
    }


    /**
     * Receives taps on sold-out rows.
     */
    private ShowListener showListener;

    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    //接口回调调用的方法
    public interface ShowListener {
        void showCid(int cid, String string);
    }


    /**
     * Receives taps on in-stock rows after the selection flags have been updated.
     */
    private ShowListener1 showListener1;

    public void RequestListener1(ShowListener1 showListener1) {
        this.showListener1 = showListener1;
    }

    //接口回调调用的方法
    public interface ShowListener1 {
        void showId(int cid, String title, String title1, int num, int limit, String price, int count);
    }
}
