/*
 * Shows rows of SelectYouKeBean.ListBean with name, phone and ID card, and keeps one of them
 * marked as chosen. isClicks holds one flag per row, and its starting value comes from matching
 * each name against sf. Tapping a row clears every flag, sets the tapped one and redraws the whole
 * list. It then reports the row through ShowListener1. The edit area reports the row, including
 * its id, through ShowListener. Both listeners have to be set with RequestListener and
 * RequestListener1 before the user taps anything.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.SelectYouKeBean;

import java.util.ArrayList;
import java.util.List;

public class AddPreseonAdapter extends RecyclerView.Adapter<AddPreseonAdapter.ViewHolder> {

    private List<SelectYouKeBean.ListBean> all;
    private Context context;
    private String sf;
    private String phone;
    private ShowListener showListener;
    private ShowListener1 showListener1;
    /**
     * Lines up by index with all and is sized once in the constructor, so the list passed in must
     * not change length later.
     */
    private List<Boolean> isClicks = new ArrayList<>();

    public AddPreseonAdapter(List<SelectYouKeBean.ListBean> list, Context context,String phone, String sf) {
        this.all = list;
        this.context = context;
        this.phone = phone;
        this.sf = sf;

        for (int i = 0; i < list.size(); i++) {
            // Every row whose name equals sf is marked, so rows with the same name all start out
            // selected.
            if (list.get(i).getName().equals(sf)) {
                isClicks.add(true);
            } else {
                isClicks.add(false);
            }
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView phone;
        private TextView idCard;
        private RelativeLayout bianJi;
        private ImageView tu;
        private RelativeLayout itemClick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            idCard = itemView.findViewById(R.id.idCard);
            bianJi = itemView.findViewById(R.id.bianJi);
            tu = itemView.findViewById(R.id.tu);
            itemClick = itemView.findViewById(R.id.itemClick);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.name.setText(all.get(position).getName());
        holder.phone.setText(all.get(position).getTel());
        holder.idCard.setText(all.get(position).getId_card());

        holder.bianJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the fields of the row at this binding's position, plus its id, which the
                // row-click callback does not send.
                showListener.showList(all.get(position).getName(), all.get(position).getTel(), all.get(position).getId_card(), position,all.get(position).getId());
            }
        });
        holder.tu.setTag(holder.tu);
        // The h2 background marks the selected row and h1 marks all others.
        if (isClicks.get(position)) {
            holder.tu.setBackgroundResource(R.drawable.h2);
        } else {
            holder.tu.setBackgroundResource(R.drawable.h1);
        }
        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first keeps at most one row selected. notifyDataSetChanged
                // then rebinds all rows so the old selection goes back to h1.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position, true);
                notifyDataSetChanged();
                showListener1.showId(all.get(position).getName(), all.get(position).getTel(), all.get(position).getId_card(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return all.size();
    }


    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public interface ShowListener {
        void showList(String s, String p, String i, int position,int id);
    }

    public void RequestListener1(ShowListener1 showListener1) {
        this.showListener1 = showListener1;
    }

    public interface ShowListener1 {
        void showId(String s1, String p1, String i1, int position1);
    }
}
