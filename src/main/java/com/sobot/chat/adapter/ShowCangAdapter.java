/*
 * Displays a plain list of JqShowBean titles with no selection state and reports taps through the
 * ShowListener type declared in ShowAdapter1, so one listener object can serve both adapters.
 * RequestListener must be called before any row is tapped, because the click handler calls the
 * listener without a null check.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.JqShowBean;

import java.util.ArrayList;

public class ShowCangAdapter extends RecyclerView.Adapter<ShowCangAdapter.ShowViewHolder> {


    private Context context;

    private ShowAdapter1.ShowListener showListener;




    private ArrayList<JqShowBean>jqShowBeanArrayList;


    /**
     * Keeps a reference to the caller's list rather than a copy. Changes to that list appear only
     * after the caller notifies the adapter.
     */
    public ShowCangAdapter(ArrayList<JqShowBean> jqShowBeanArrayList, Context context) {  this.jqShowBeanArrayList = jqShowBeanArrayList;
        this.context = context;
    }


    @Override
    public ShowViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.shou_cang_adapter, viewGroup, false);
        return new ShowViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ShowViewHolder showViewHolder, final int i) {
        showViewHolder.showText.setText(jqShowBeanArrayList.get(i).getTitle());

        showViewHolder.shouLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The position is the one captured at bind time, while the title is read from the
                // list at click time. If items are inserted or removed without a rebind, both can
                // point to a different entry.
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

    public void RequestListener(ShowAdapter1.ShowListener showListener) {
        this.showListener = showListener;
    }

    public interface ShowListener {
        void showList(String stringType,int pos);

    }


}
