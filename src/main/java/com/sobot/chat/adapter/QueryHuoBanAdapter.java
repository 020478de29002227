/*
 * Lists people from a SelectYouKeBean result as selectable rows, showing each name, the name's
 * first character, a phone number and id-card text. The sum value given at construction decides
 * whether each row's lin section is shown; it is visible only when sum equals 2. Tapping a row
 * opens UpDataHuoBanActivity with that entry's fields. Ticking or unticking a row's checkbox
 * records or drops the entry id in a shared set and reports it through one of two listener
 * interfaces. Both listeners must be registered, through RequestListener and RequestListener1,
 * before the user toggles a checkbox, because the click handler calls them directly.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.activity.UpDataHuoBanActivity;
import com.sobot.chat.bean.SelectYouKeBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QueryHuoBanAdapter extends RecyclerView.Adapter<QueryHuoBanAdapter.ViewHolder> {

    private Context context;
    private List<SelectYouKeBean.ListBean> queryAddressBeans;
    private int sum;

    /**
     * Ids of the entries that are currently ticked. The set lives on the adapter rather than in
     * the views, so a recycled row is re-checked from its entry's id and not from what the view
     * showed before.
     */
    private Set<Integer> checkedIds = new HashSet<>();

    public QueryHuoBanAdapter(Context context, List<SelectYouKeBean.ListBean> queryAddressBeans, int sum) {
        this.context = context;
        this.queryAddressBeans = queryAddressBeans;
        this.sum = sum;
    }

    private ShowListener showListener;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.huo_ban_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        viewHolder.biaoTi.setText(queryAddressBeans.get(position).getName());

        String name = queryAddressBeans.get(position).getName();
        // Only the first character of the name goes to the xing view; a three-character name shows
        // just its first character. The name must be non-empty for substring(0, 1) to succeed.
        String mName = name.substring(0, 1);
        viewHolder.xing.setText(mName);

        viewHolder.phone.setText(queryAddressBeans.get(position).getTel());
        viewHolder.xingMing.setText(queryAddressBeans.get(position).getId_card());

        // sum is fixed at construction, so every row gets the same visibility for lin.
        if (sum == 2) {
            viewHolder.lin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lin.setVisibility(View.GONE);
        }

        viewHolder.mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's name, id card, phone and id travel to the edit screen under the keys
                // mName, mIdCard, mTel and mID.
                Intent intent = new Intent(context, UpDataHuoBanActivity.class);
                intent.putExtra("mName", queryAddressBeans.get(position).getName());
                intent.putExtra("mIdCard", queryAddressBeans.get(position).getId_card());
                intent.putExtra("mTel", queryAddressBeans.get(position).getTel());
                intent.putExtra("mID", queryAddressBeans.get(position).getId());

                context.startActivity(intent);
            }
        });

        // The tick is restored from checkedIds on every bind, so a reused holder does not carry
        // the previous entry's checked state.
        viewHolder.checkBox.setChecked(checkedIds.contains(queryAddressBeans.get(position).getId()));
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so isChecked reports the new
                // state. A tick adds the id and calls showYouKe; an untick removes it and calls
                // showId.
                if (viewHolder.checkBox.isChecked()) {
                    checkedIds.add(queryAddressBeans.get(position).getId());
                    showListener.showYouKe(queryAddressBeans.get(position).getId());
                } else {
                    checkedIds.remove(queryAddressBeans.get(position).getId());
                    showListener1.showId(queryAddressBeans.get(position).getId());
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        return queryAddressBeans.size();
    }


    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView xingMing;
        private LinearLayout item;

        private CheckBox checkBox;
        private LinearLayout lin;
        private TextView lable;
        private LinearLayout liner;
        private TextView biaoTi;
        private TextView xing;
        private View viewXian;
        private TextView dianHua;
        private TextView phone;
        private ImageView bi;
        private TextView delete;
        private ImageView xuanImage;
        private LinearLayout mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            phone = itemView.findViewById(R.id.phone);
            biaoTi = itemView.findViewById(R.id.biaoTi);
            xingMing = itemView.findViewById(R.id.xingMing);
            xing = itemView.findViewById(R.id.xing);
            checkBox = itemView.findViewById(R.id.xuanzhong);
            lin = itemView.findViewById(R.id.lin);
            mItem = itemView.findViewById(R.id.mItem);


        }
    }

    /**
     * Receives an entry id when that entry's checkbox becomes ticked.
     */
    public interface ShowListener {
        void showYouKe(int id);
    }

    /**
     * Registers the listener told about ticks; the listener told about unticks is set separately
     * with RequestListener1.
     */
    public void RequestListener(ShowListener showListener1) {

        this.showListener = showListener1;
    }

    private ShowListener1 showListener1;

    /**
     * Receives an entry id when that entry's checkbox becomes unticked.
     */
    public interface ShowListener1 {
        void showId(int id);
    }

    public void RequestListener1(ShowListener1 showListener1) {

        this.showListener1 = showListener1;
    }
}
