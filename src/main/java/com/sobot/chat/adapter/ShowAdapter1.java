/*
 * Shows a list of titles as a single-choice list: the chosen row's text is blue (#0091ED) and
 * every other row is grey (#737373). Selection lives in each JqShowBean's selete flag inside the
 * caller's list, and this adapter changes those flags directly. A tap clears every flag, sets the
 * tapped one, redraws all rows and then reports the title and position through ShowListener.
 * RequestListener must be called before any tap, because the click handler calls the listener
 * without a null check.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.JqShowBean;

import java.util.ArrayList;

public class ShowAdapter1 extends RecyclerView.Adapter<ShowAdapter1.ShowViewHolder> {


    private Context context;

    private ShowListener showListener;


    private ArrayList<JqShowBean> jqShowBeanArrayList;

    /**
     * These are preselected indexes. wai takes priority, and nei is used only when wai is
     * negative; when both are negative nothing is preselected. A non-negative value must be a
     * valid index into the list, or get throws IndexOutOfBoundsException.
     */
    private int wai;
    private int nei;

    public ShowAdapter1(ArrayList<JqShowBean> jqShowBeanArrayList, Context context, int wai, int nei) {
        this.jqShowBeanArrayList = jqShowBeanArrayList;
        this.context = context;
        this.wai = wai;
        this.nei = nei;
    }


    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.show_adapter1, viewGroup, false);
        return new ShowViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ShowViewHolder showViewHolder, final int i) {

        showViewHolder.showText.setText(jqShowBeanArrayList.get(i).getTitle());
        // This runs on every bind, not once. The flag at wai (or nei) is therefore set again
        // whenever any row is drawn, including the redraws that follow a tap.
        if (wai>=0) {
            jqShowBeanArrayList.get(wai).setSelete(true);
        }else {
            if (nei>=0) {
                jqShowBeanArrayList.get(nei).setSelete(true);
            }
        }

        if (jqShowBeanArrayList.get(i).isSelete()) {
            showViewHolder.showText.setTextColor(Color.parseColor("#0091ED"));
        } else {
            showViewHolder.showText.setTextColor(Color.parseColor("#737373"));
        }

        showViewHolder.shouLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int j = 0; j < jqShowBeanArrayList.size(); j++) {
                    jqShowBeanArrayList.get(j).setSelete(false);
                }
                jqShowBeanArrayList.get(i).setSelete(true);
                // Every row is redrawn because the previous selection may be on any row. The
                // callback fires only after the flags have changed.
                notifyDataSetChanged();

                showListener.showList(jqShowBeanArrayList.get(i).getTitle(), i);
            }
        });


    }


    @Override
    public int getItemCount() {
        return jqShowBeanArrayList.size();
    }

    public class ShowViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout shouLin;
        private TextView showText;

        public ShowViewHolder(View itemView) {
            super(itemView);
            showText = itemView.findViewById(R.id.showText);
            shouLin = itemView.findViewById(R.id.shouLin);
        }
    }

    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public interface ShowListener {
        void showList(String stringType, int pos);

    }


}
