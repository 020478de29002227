package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.activity.XiaoXiActivity;
import com.sobot.chat.bean.TongZhiListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * Lists notification summaries and puts a badge on each row's image showing sumNum.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private List<TongZhiListBean.SmsDataBean > smsData;
    private int sumNum;
    private Badge badge;
    public MessageAdapter(Context context, List<TongZhiListBean.SmsDataBean> smsData, int sumNum) {
        this.context = context;
        this.smsData = smsData;
        this.sumNum = sumNum;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The adapter registers itself on the default EventBus on the first bind. The check avoids
        // registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewHolder.textCount.setText(smsData.get(i).getNotes());
        viewHolder.time.setText(smsData.get(i).getAddtime());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, XiaoXiActivity.class);
                context.startActivity(intent);
            }
        });

        // A new badge is bound on every bind, and this field keeps only the most recent one.
        // onEvent therefore sets the count to 0 and binds every row again.
        badge =   new QBadgeView(context).bindTarget(viewHolder.image).setBadgeNumber(sumNum).setBadgeTextSize(8, true)
                .setBadgeGravity(Gravity.TOP | Gravity.END);


    }

    @Override
    public int getItemCount() {
        return smsData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView time;
        private final TextView textCount;
        private final ImageView image;

        public ViewHolder(View view) {
            super(view);
            time = (TextView) view.findViewById(R.id.time);
            textCount = (TextView) view.findViewById(R.id.textCount);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }




    /**
     * Receives every String posted to the default bus. Only "清零" has an effect.
     */
    @Subscribe
    public void onEvent(String string) {
        if (string.equals("清零")) {
            sumNum = 0;
            notifyDataSetChanged();
        }
    }
}
