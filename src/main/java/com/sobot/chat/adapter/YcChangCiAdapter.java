/*
 * Shows session entries as selectable rows and reports taps through one of three listener
 * interfaces, depending on the mode value biaoShi and the row position. Mode 2 lists every entry
 * with no highlight and forwards taps to ShowListener2. Any other mode shows at most 12 rows and
 * highlights the entries whose cheack flag is set. In that mode row 11 becomes a fixed "more" row
 * that passes the whole list to ShowListener1, and any other tapped row becomes the only checked
 * entry before ShowListener is called. Each listener is stored through its Request method and
 * should be set before rows are tapped.
 */
package com.sobot.chat.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.YcChangCiBean;

import java.util.ArrayList;
import java.util.List;

public class YcChangCiAdapter extends RecyclerView.Adapter<YcChangCiAdapter.ViewHolder> {
    private Context context;
    private List<YcChangCiBean> ycChangCiBeans;
    private List<Boolean> isClicks;
    /**
     * 2 selects the plain full-list mode; every other value selects the capped, highlighted mode.
     */
    private int biaoShi;
    private PopupWindow popupWindow2;

    /**
     * Builds one flag per entry with only the first set to true; for example, three entries give
     * true, false, false.
     */
    public YcChangCiAdapter(Context context,List<YcChangCiBean> ycChangCiBeans,int biaoShi) {
        this.context=context;
        this.ycChangCiBeans=ycChangCiBeans;
        this.biaoShi=biaoShi;
        isClicks=new ArrayList<>();
        for (int i=0;i<ycChangCiBeans.size();i++){
            if (i==0){
                isClicks.add(true);
            }else {
                isClicks.add(false);
            }
        }
    }

    @NonNull
    @Override
    public YcChangCiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.yc_chang_ci_adapter,parent,false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull YcChangCiAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try{
            // Mode 2 never changes the selection, and each row always shows its own datetime.
            if (biaoShi==2){
                holder.xuanZhong.setVisibility(View.GONE);

                holder.textCc.setText(ycChangCiBeans.get(position).getDatetime());
                holder.item.setOnClickListener(v -> {
                    showListener2.showCid(ycChangCiBeans.get(position).getId(),ycChangCiBeans.get(position).getItem_id(),ycChangCiBeans.get(position).getDm_perform_id(),ycChangCiBeans.get(position).getDatetime(),position);
                });
            }else {
                // Background, text colour and check mark are all set in both branches so a reused
                // holder drops the previous row's highlight.
                if (ycChangCiBeans.get(position).isCheack()){
                    holder.xuanZhong.setVisibility(View.VISIBLE);
                    holder.item.setBackgroundResource(R.drawable.cc_true_shape);
                    holder.textCc.setTextColor(Color.parseColor("#2870B1"));
                }else {
                    holder.xuanZhong.setVisibility(View.GONE);
                    holder.item.setBackgroundResource(R.drawable.cc_false_shape);
                    holder.textCc.setTextColor(Color.parseColor("#000000"));
                }
                // Index 11 is the twelfth row, the last one getItemCount allows in this mode. It
                // also gets the fixed label when the list has exactly 12 entries.
                if (position==11){
                    holder.textCc.setText("更多场次选择");
                    holder.item.setOnClickListener(v -> {
                        //显示更多数据
                        showListener1.showId(ycChangCiBeans);
                    });
                }else {
                    // When the "dataTimeSkite" preferences hold a non-empty data_time, that value
                    // replaces row 10's text. Every other row shows its entry's datetime.
                    SharedPreferences shared = context.getSharedPreferences("dataTimeSkite", Context.MODE_PRIVATE);
                    String data_time = shared.getString("data_time", "").toString();
                    if (!TextUtils.isEmpty(data_time)){
                        if (position==10){
                            holder.textCc.setText(data_time);
                        }else {
                            holder.textCc.setText(ycChangCiBeans.get(position).getDatetime());
                        }
                    }else {
                        holder.textCc.setText(ycChangCiBeans.get(position).getDatetime());
                    }


                    holder.item.setOnClickListener(v -> {
                        // All flags are cleared and then the tapped entry is set, so at most one
                        // entry stays checked.
                        for (int i=0;i<ycChangCiBeans.size();i++){
                            ycChangCiBeans.get(i).setCheack(false);
                        }
                        try {
                            ycChangCiBeans.get(position).setCheack(true);
                        }catch (Exception e){}
                        // The date is read from the shown text before the refresh, so for row 10
                        // it can be the stored data_time while the time argument is still the
                        // entry's own datetime.
                        String date=holder.textCc.getText().toString();
                        // Rebinding every row removes the old highlight and draws the new one.
                        notifyDataSetChanged();
                        showListener.showCid(ycChangCiBeans.get(position).getId(),ycChangCiBeans.get(position).getItem_id(),ycChangCiBeans.get(position).getDm_perform_id(),ycChangCiBeans.get(position).getDatetime(),position,date);
                    });
                }
            }
        }catch (Exception e){

        }

    }

    @Override
    public int getItemCount() {
        // Row count: with 20 entries, mode 2 gives 20 rows and other modes give 12; with 8
        // entries, both give 8.
        if (ycChangCiBeans.size()<=12){
            return ycChangCiBeans.size();
        }else {
            if (biaoShi==2){
                return ycChangCiBeans.size();
            }else {
                return 12;
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView textCc;
        private RelativeLayout item;
        private ImageView xuanZhong;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textCc=itemView.findViewById(R.id.textCc);
            item=itemView.findViewById(R.id.item);
            xuanZhong=itemView.findViewById(R.id.xuanZhong);
        }
    }

    //定义接口传递数据
    public interface ShowListener {
        /**
         * Called from normal rows in the capped mode, with class_id receiving the entry's
         * dm_perform_id and date receiving the text shown on the row.
         */
        public void showCid(int cid,int item_id,int class_id,String time,int position,String date);
    }
    private ShowListener showListener;

    public void RequestListener(ShowListener showListener){
        this.showListener=showListener;
    }
    //定义接口传递数据
    public interface ShowListener1 {
        /**
         * Receives the full entry list, not only the 12 shown, when the "more" row is tapped.
         */
        public void showId(List<YcChangCiBean> ycChangCiBeans);
    }
    private ShowListener1 showListener1;

    public void RequestListener1(ShowListener1 showListener){
        this.showListener1=showListener;
    }

    //定义接口传递数据
    public interface ShowListener2 {
        /**
         * Used in mode 2, with the same arguments as ShowListener except the shown text.
         */
        public void showCid(int cid,int item_id,int class_id,String time,int position);
    }
    private ShowListener2 showListener2;

    public void RequestListener2(ShowListener2 showListener){
        this.showListener2=showListener;
    }
}
