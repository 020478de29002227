/*
 * Shows seat entries for a ticket. Each row gives the stand name, a seat label built from the row
 * and seat numbers, and a face price rendered as HTML. checkcountname decides whether the label
 * drops the row suffix, which happens when the row text already contains a Chinese character. The
 * price text is parsed with convertToDouble and divided by 100 before display.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.SetDataBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DanRenAdapter extends RecyclerView.Adapter<DanRenAdapter.ViewHolder> {
    private Context context;
    private List<SetDataBean.DataBean.OrdinarySeatBean> msgBeans1;

    public DanRenAdapter(Context context, List<SetDataBean.DataBean.OrdinarySeatBean> msgBeans1) {
        this.context = context;
        this.msgBeans1 = msgBeans1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.dan_ren_adapter,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.name.setText(msgBeans1.get(position).getStand_name());

        // Example: row "3" and seat "12" contain no Chinese character, so the row suffix is added
        // between them. A row that already holds a Chinese character is joined directly to the
        // seat number.
        if(checkcountname(msgBeans1.get(position).getRow_no())){
            holder.zuowei.setText(msgBeans1.get(position).getRow_no()+ msgBeans1.get(position).getSeat_no()+"号");
        }else {
            holder.zuowei.setText(msgBeans1.get(position).getRow_no()+"排" + msgBeans1.get(position).getSeat_no()+"号");
        }

        // The price arrives as a string and is divided by 100; for example, "12800" shows as
        // 128.0. An empty or unparsable price falls back to 2015, which displays as 20.15. The
        // double is printed in Java's default form, so there is no fixed number of decimals.
        String str2 = "¥<font color=\"#ff0000\"><big>" + convertToDouble(msgBeans1.get(position).getPrice(), 2015) / 100 + "</big></font>票面";
        holder.jiage.setText(Html.fromHtml(str2));

    }

    /**
     * 判断是否包含汉字
     * @param username
     * @return
     */
    public boolean checkcountname(String username) {
        // Covers U+4E00 to U+9FA5. find() returns true on the first match anywhere in the string,
        // so one such character is enough. The pattern is compiled on every call.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher matcher = pattern.matcher(username);
        return matcher.find();
    }

    /**
     * 转换成 Double ，如果转换失败，返回默认值
     */
    public static double convertToDouble(String text, double backUp) {
        if (TextUtils.isEmpty(text))
            return backUp;

        // Any parse failure, such as "abc" or "1,000", returns backUp instead of throwing.
        double reValue = backUp;
        try {
            reValue = Double.parseDouble(text);
        } catch (Exception e) {
            reValue = backUp;
        }
        return reValue;
    }

    @Override
    public int getItemCount() {
        return msgBeans1.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name,zuowei,jiage;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name1);
            zuowei = (TextView) itemView.findViewById(R.id.zuowei1);
            jiage = (TextView) itemView.findViewById(R.id.danrenjiage);

        }
    }
}
