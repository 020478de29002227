/*
 * Renders a row of titles in which one is marked selected: bold, 15sp, black and with an underline
 * view, while the others are normal, 14sp and grey. The selection is stored in each JqShowBean's
 * isSelete flag. The initial selection comes from the index nei. A tap clears every flag, sets the
 * tapped one, redraws all rows and reports the title and position to ShowListener. RequestListener
 * must be called before any tap, because the click calls showListener directly.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.JqShowBean;

import java.util.ArrayList;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ShowViewHolder> {
    private Context context;
    private ArrayList<JqShowBean> jqShowBeanArrayList;
    /**
     * nei is the index selected at start, and -1 or below means none. It must be less than the
     * list size when it is not negative. The first tap sets it to -1 for good.
     */
    private int nei;

    public ShowAdapter(ArrayList<JqShowBean> jqShowBeanArrayList, Context context, int nei) {
        this.jqShowBeanArrayList = jqShowBeanArrayList;
        this.context = context;
        this.nei = nei;
    }

    @NonNull
    @Override
    public ShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_adapter, parent, false);
        return new ShowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShowViewHolder holder, final int position) {
        holder.showText.setText(jqShowBeanArrayList.get(position).getTitle());
        // While nei is not negative, every bind sets that item's flag again. So the initial
        // selection comes back on each redraw until the user taps.
        if (nei >= 0) {
            jqShowBeanArrayList.get(nei).setSelete(true);
        }

        // Both branches set size, typeface, colour and underline, so a recycled row never keeps
        // the previous row's style.
        if (jqShowBeanArrayList.get(position).isSelete()) {
            holder.hengxian.setVisibility(View.VISIBLE);
            holder.showText.setTextSize(15);
            holder.showText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.showText.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.showText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.hengxian.setVisibility(View.GONE);
            holder.showText.setTextSize(14);
            holder.showText.setTextColor(Color.parseColor("#737373"));

        }
        holder.shouLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every flag is cleared first, so exactly one item stays selected after the tap.
                for (int i = 0; i < jqShowBeanArrayList.size(); i++) {
                    jqShowBeanArrayList.get(i).setSelete(false);
                }
                // Setting nei to -1 stops onBindViewHolder from setting the initial item's flag
                // again, so the tapped item remains the only one selected.
                nei=-1;
                if (nei >= 0) {
                    jqShowBeanArrayList.get(nei).setSelete(false);
                }
                jqShowBeanArrayList.get(position).setSelete(true);
                // notifyDataSetChanged rebinds every row, because both the old and the new
                // selected rows need restyling.
                notifyDataSetChanged();
                // The position is the index captured at bind time. The listener receives that
                // item's title along with it.
                showListener.showList(jqShowBeanArrayList.get(position).getTitle(),position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return jqShowBeanArrayList.size();
    }

    public class ShowViewHolder extends RecyclerView.ViewHolder {
        private TextView showText;
        private LinearLayout shouLin;
        private View hengxian;
        public ShowViewHolder(@NonNull View itemView) {
            super(itemView);
            showText = itemView.findViewById(R.id.showText);
            shouLin = itemView.findViewById(R.id.shouLin);
            hengxian = itemView.findViewById(R.id.hengxian);
        }
    }

    private ShowListener showListener;

    public interface ShowListener {
        void showList(String name, int position);
    }

    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }
}
