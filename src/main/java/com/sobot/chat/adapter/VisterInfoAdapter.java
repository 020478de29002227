/*
 * Shows visitor names as selectable chips with exactly one chosen at a time, and reports the
 * chosen visitor's name and phone through ShowListener. The constructor builds one selection flag
 * per visitor, from the passed phone and ID number or from the first entry. onBindViewHolder
 * colours each chip from its flag. A tap clears all flags, sets the tapped one, redraws, and calls
 * the listener set through RequestListener.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.SelectYouKeBean;

import java.util.ArrayList;
import java.util.List;

public class VisterInfoAdapter extends RecyclerView.Adapter<VisterInfoAdapter.ViewHolder> {
    private List<SelectYouKeBean.ListBean> mStringList;
    private Context context;
    private ArrayList<SelectYouKeBean.ListBean> mStrings;
    private String phone,sf;
    private boolean st,cha;
    private ShowListener showListener;
    /**
     * One flag per visitor, sized once in the constructor, so the visitor list must not change
     * length afterwards.
     */
    private List<Boolean> isClicks;
    private String myEditName;


    public VisterInfoAdapter(List<SelectYouKeBean.ListBean> mStringList, Context con, String phone, String sf, boolean st
            , boolean cha,String myEditName) {
        this.mStringList = mStringList;
        this.context = con;
        this.phone = phone;
        this.sf = sf;
        this.st = st;
        this.cha = cha;
        this.myEditName = myEditName;

        // With st true, every visitor whose tel equals phone and whose id_card equals sf is
        // marked. That can mark several visitors, or none. With st false, only index 0 is marked.
        isClicks = new ArrayList<>();
        Boolean b = false;
        for (int i = 0; i < mStringList.size(); i++) {
            if (st){

                // equals is called on getTel and getId_card, so each visitor needs non-null tel
                // and ID values when st is true.
                if(mStringList.get(i).getTel().equals(phone)&&mStringList.get(i).getId_card().equals(sf)){
                    isClicks.add(true);
                }else {
                    isClicks.add(b);
                }
            }else {
                if (i==0){
                    isClicks.add(true);
                }else {
                    isClicks.add(b);
                }
            }



        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // A selected chip gets the green frame and #47D0B4 text; any other gets the dark shape and
        // grey #9E9D9B text.
        if (isClicks.get(position)){
            holder.name.setBackgroundResource(R.drawable.kuang_lv);
            holder.name.setTextColor(Color.parseColor("#47D0B4"));
        }else {
            holder.name.setBackgroundResource(R.drawable.hei_shape);
            holder.name.setTextColor(Color.parseColor("#9E9D9B"));
        }

        holder.name.setText(mStringList.get(position).getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps a single selection, even
                // when the constructor marked several.
                for (int i=0;i<isClicks.size();i++){
                    isClicks.set(i,false);
                }
                isClicks.set(position,true);
                // Redraws all rows, so the previously chosen chip loses its highlight.
                notifyDataSetChanged();
                // RequestListener must have been called before the first tap; otherwise
                // showListener is null here.
                showListener.showList(mStringList.get(position).getName(),mStringList.get(position).getTel());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mStringList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.selectName);
        }
    }

    public interface ShowListener {
        void showList(String mStringList, String phone);
    }

    /**
     * Stores the callback that receives the name and tel of each tapped visitor.
     */
    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }
}
