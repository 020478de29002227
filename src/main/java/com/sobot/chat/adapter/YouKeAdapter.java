/*
 * Lists SelectYouKeBean.ListBean entries as rows with a name, an ID card number and a checkbox,
 * and reports checkbox taps to the caller through two callback interfaces. A tap that checks the
 * box calls ShowListener.showYouKe, and a tap that unchecks it calls ShowListener1.showId, both
 * with the row's name and card. The caller sets the listeners with RequestListener and
 * RequestListener1, and both must be set before any tap, because the handler calls them directly.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.SelectYouKeBean;

import java.util.List;

public class YouKeAdapter extends RecyclerView.Adapter<YouKeAdapter.ViewHolder> {
    private Context context;
    private ShowListener showListener;
    private ShowListener1 showListener1;
    public void RequestListener(ShowListener showListener){
        this.showListener=showListener;
    }
    public void RequestListener1(ShowListener1 showListener1){
        this.showListener1=showListener1;
    }
    private List<SelectYouKeBean.ListBean> queryAddressBeans;
    public YouKeAdapter(Context context, List<SelectYouKeBean.ListBean> queryAddressBeans){
        this.context=context;
        this.queryAddressBeans=queryAddressBeans;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.you_ke_adapter, parent, false);
        ViewHolder v=new ViewHolder(inflate);

        return v;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.myName.setText(queryAddressBeans.get(position).getName());
        viewHolder.myCard.setText(queryAddressBeans.get(position).getId_card());
        // The first row starts checked, and no other row's checked state is set during binding.
        if(position==0){
            viewHolder.myCheck.setChecked(true);
        }
        viewHolder.myCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles its state before the click listener runs, so isChecked
                // being true here means this tap just checked the box.
                boolean checked = viewHolder.myCheck.isChecked();
                if(checked){
                    showListener.showYouKe(queryAddressBeans.get(position).getName(),queryAddressBeans.get(position).getId_card());

                }else{
                    showListener1.showId(queryAddressBeans.get(position).getName(),queryAddressBeans.get(position).getId_card());

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return queryAddressBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView myName;
        private final TextView myCard;
        private final CheckBox myCheck;

        public ViewHolder(View v) {
            super(v);
            myName = (TextView) v.findViewById(R.id.myName);
            myCard = (TextView) v.findViewById(R.id.myCard);
            myCheck =v.findViewById(R.id.myCheck);
        }
    }
    /**
     * Receives the name and card of a row whose checkbox a tap just checked.
     */
    public interface ShowListener{
        public void showYouKe(String youKeName,String youKeCard);
    }
    /**
     * Receives the name and card of a row whose checkbox a tap just unchecked.
     */
    public interface ShowListener1{
        public void showId(String youKeName,String youKeCard);
    }
}
