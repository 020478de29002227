/*
 * Binds a list of YcBannerBean entries to numbered title rows. A checked entry is drawn larger and
 * in white, and other entries in grey. Tapping a row opens YcXqActivity with that entry's id.
 */
package com.sobot.chat.huaLang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.activity.YcXqActivity;
import com.sobot.chat.bean.YcBannerBean;

import java.util.List;

public class HengLunBoAdapter  extends RecyclerView.Adapter<HengLunBoAdapter.ViewHolder> {
    private List<YcBannerBean> beans;
    private Context context;

    /**
     * Keeps the list reference it is given, so getItemCount and binding always read the caller's
     * current list.
     */
    public HengLunBoAdapter(Context context, List<YcBannerBean> beans) {
        this.context=context;
        this.beans = beans;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.heng_lun_bo, parent, false);
        //把view填充到Holder中
        ViewHolder viewHolder = new ViewHolder(view);
        //返回Holder
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(HengLunBoAdapter.ViewHolder holder, final int position) {
        // Numbers rows from 1. For example, position 0 with short title "Tour" shows "1.Tour".
        holder.biaoTi.setText((position+1)+"."+beans.get(position).getShorttitle());
        boolean check = beans.get(position).isCheck();
        // A checked entry gets white 14sp text, and others get #B6B9CC at 12sp. Both branches set
        // the values because recycled holders keep the previous row's style.
        holder.biaoTi.setTextColor(Color.parseColor(check?"#ffffff":"#B6B9CC"));
        holder.biaoTi.setTextSize(check?14:12);
        holder.itemLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, YcXqActivity.class);
                // The id is turned into a string and sent as the "xqId" extra.
                intent.putExtra("xqId",beans.get(position).getId()+"");
                context.startActivity(intent);
            }
        });
        // Only the last row hides xian. The else branch must restore it because a holder that last
        // showed the final row can be reused for a middle row.
        if (position==beans.size()-1){
            holder.xian.setVisibility(View.GONE);
        } else {
            holder.xian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
    /**
     * 内部类
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView biaoTi;
        private final LinearLayout itemLinear;
        private final View xian;

        /**
         * Looks up the three child views once per holder so binding does not search the view tree
         * again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            biaoTi = itemView.findViewById(R.id.biaoTi);
            itemLinear = itemView.findViewById(R.id.itemLinear);
            xian = itemView.findViewById(R.id.xian);

        }
    }
}
