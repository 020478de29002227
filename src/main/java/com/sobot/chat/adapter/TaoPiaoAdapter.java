/*
 * Lists OrdinarySeatDtoBean entries one per row, showing the stand name and a seat label built
 * from the row and seat numbers. checkcountname picks the label format by testing whether the row
 * number already contains a Chinese ideograph.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.SetDataBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaoPiaoAdapter extends RecyclerView.Adapter<TaoPiaoAdapter.ViewHolder> {


    private Context context;

    private List<SetDataBean.DataBean.CombineSeatBean.OrdinaryTicketsBean.OrdinarySeatDtoBean> ordinary_seat_dto;


    public TaoPiaoAdapter(Context context, List<SetDataBean.DataBean.CombineSeatBean.OrdinaryTicketsBean.OrdinarySeatDtoBean> ordinary_seat_dto) {
        this.context = context;
        this.ordinary_seat_dto = ordinary_seat_dto;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tao_piao_adapter, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        viewHolder.name.setText(ordinary_seat_dto.get(i).getStand_name());

        // 排号中已含汉字时不再追加"排"
        boolean check = checkcountname(ordinary_seat_dto.get(i).getRow_no() );
        // For example, row "3" and seat "12" give "3排12号", while row "A区3排" gives "A区3排12号". A
        // null row number makes the matcher throw NullPointerException, which is not caught here.
        if (check){
            viewHolder.zuowei.setText(ordinary_seat_dto.get(i).getRow_no() +ordinary_seat_dto.get(i).getSeat_no()+ "号");
        } else {
            viewHolder.zuowei.setText(ordinary_seat_dto.get(i).getRow_no() + "排"+ordinary_seat_dto.get(i).getSeat_no()+ "号");

        }



    }


    public boolean checkcountname(String countname) {
        // Matches one character in the range U+4E00–U+9FA5, the main CJK ideograph block. find()
        // succeeds if any character anywhere in the string falls in that range, so both branches
        // return the same result as find(). The pattern is compiled again on each call.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(countname);
        boolean yzcountbz = matcher.find();
        if (yzcountbz) {
            return yzcountbz;
        } else {
            return false;
        }
    }


    @Override
    public int getItemCount() {
        return ordinary_seat_dto.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView zuowei;




        public ViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.name);
            zuowei = itemView.findViewById(R.id.zuowei);


        }
    }
}
