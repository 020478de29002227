/*
 * Lists customer-service phone numbers, one row per PhoneKfBean, and opens the phone dialer with
 * the number of the tapped row.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.PhoneKfBean;

import java.util.List;

public class PhoneKfAdapter extends RecyclerView.Adapter<PhoneKfAdapter.ViewHolder> {


    public PhoneKfAdapter(Context context, List<PhoneKfBean> phoneKfBeans) {
        this.context = context;
        this.phoneKfBeans = phoneKfBeans;
    }

    private Context context;
    private List<PhoneKfBean> phoneKfBeans;

    @Override
    public PhoneKfAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.phone_kf_adapter, viewGroup, false);
        return new PhoneKfAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhoneKfAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.textPhone.setText(phoneKfBeans.get(position).getPhone());
        // A new listener is attached on every bind so a recycled row dials the number for its
        // current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and
                // leaves placing the call to the user; a phone of "123" gives the URI tel:123.
                Intent phoneIntent = new Intent(
                        Intent.ACTION_DIAL, Uri.parse("tel:" + phoneKfBeans.get(position).getPhone()));
                context.startActivity(phoneIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return phoneKfBeans.size();
    }

    /**
     * Holds the one TextView each row needs, so findViewById runs once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            textPhone = (TextView) itemView.findViewById(R.id.textPhone);
        }
    }
}
