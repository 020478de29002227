/*
 * Shows a shipment's tracking steps as a RecyclerView list, one row per entry in
 * forYouBeans.getData(), or a single row when state is 1. Each row shows its entry's time and text
 * next to the order title and time shared by all rows. Its icon and styling depend on whether it
 * is row 0 of a delivery whose state is "3", or the last row. The step text goes through
 * zhuanHuanTelUrl, which wraps 11-digit runs in ClickableSpans. Tapping one hands the number to a
 * ShowListener held in a static field, so RequestListener must be called before a tap, and the
 * listener set last serves every instance.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.WuLiuBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogisticsAdapterHolder> {

    /**
     * Stores the tracking data and display settings; state 1 limits the list to one row and hides
     * the connecting line.
     */
    public LogisticsAdapter(Context context, WuLiuBean.DataBeanX forYouBeans, int state, String title, String shiJian2, ImageView imageTu, TextView cehnggong_yc, TextView contentTex, TextView shenQingTuiKuan, int aid, String oid, String is_refund, String refund_state) {
        this.context = context;
        this.forYouBeans = forYouBeans;
        this.state = state;
        this.title = title;
        this.shiJian2 = shiJian2;
        this.imageTu = imageTu;
        this.cehnggong_yc = cehnggong_yc;
        this.contentTex = contentTex;
        this.shenQingTuiKuan = shenQingTuiKuan;
        this.aid = aid;
        this.oid = oid;
        this.is_refund = is_refund;
        this.refund_state = refund_state;
    }

    private int state;

    private Context context;
    private WuLiuBean.DataBeanX forYouBeans;
    private LayoutInflater mLayoutInflater;
    private int aid;
    private String oid;
    private String title;
    private String shiJian2;
    private TextView cehnggong_yc;
    private TextView contentTex;
    private TextView shenQingTuiKuan;
    private String is_refund;
    private String refund_state;
    private ImageView imageTu;

    @Override
    public LogisticsAdapterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.logistics_recycle_item, viewGroup, false);
        return new LogisticsAdapterHolder(view);
    }


    @Override
    public void onBindViewHolder(LogisticsAdapterHolder logisticsAdapterHolder, final int i) {
        List<WuLiuBean.DataBeanX.DataBean> data = forYouBeans.getData();
        logisticsAdapterHolder.tv_time.setText(data.get(i).getTime());
        logisticsAdapterHolder.tv_coxtent.setText(data.get(i).getContext());
        // Every row shows the same order time and title; only the time and text come from the
        // entry at position i.
        logisticsAdapterHolder.xmTime.setText(shiJian2);
        logisticsAdapterHolder.xmName.setText("已下单("+title+")");
        // state is fixed per adapter, but both branches set the line so a recycled row never keeps
        // another row's visibility.
        if (state == 1) {
            logisticsAdapterHolder.line.setVisibility(View.GONE);
        } else {
            logisticsAdapterHolder.line.setVisibility(View.VISIBLE);
        }
        // Restores the colour and visibility captured when the holder was created, because a
        // recycled holder may still carry the grey text and visible xiaDan block set for the last
        // row.
        logisticsAdapterHolder.tv_coxtent.setTextColor(logisticsAdapterHolder.defaultContentColor);
        logisticsAdapterHolder.xiaDan.setVisibility(logisticsAdapterHolder.defaultXiaDanVisibility);
        // The first matching branch wins: with state "3", row 0 gets the qs icon even when it is
        // also the last row, so a one-entry list in state "3" skips the last-row styling. With
        // three entries in another state, rows 0 and 1 get the plain icon and row 2 also turns
        // grey and shows xiaDan.
        if (i == 0 && forYouBeans.getState().equals("3")) {
            logisticsAdapterHolder.iv_state.setImageResource(R.drawable.qs);
        } else if (i == data.size() - 1) {
            logisticsAdapterHolder.iv_state.setImageResource(R.drawable.iocn_kuaidi);
            logisticsAdapterHolder.tv_coxtent.setTextColor(context.getResources().getColor(R.color.text_color_grey1));
            logisticsAdapterHolder.xiaDan.setVisibility(View.VISIBLE);
        } else {
            logisticsAdapterHolder.iv_state.setImageResource(R.drawable.iocn_kuaidi);
        }


        // Runs last so the plain text set above is replaced by the spanned version with clickable
        // numbers.
        setTelUrl(context, logisticsAdapterHolder.tv_coxtent, data.get(i).getContext());

    }

    /**
     * Replaces the TextView's text with the spanned version; without LinkMovementMethod the
     * ClickableSpans would be drawn coloured but would not react to taps.
     */
    public static void setTelUrl(final Context context, final TextView textView, String telStr) {

        zhuanHuanTelUrl(context, telStr);
        textView.setHighlightColor(0); // 设置点击后的颜色为透明色
        textView.setText(zhuanHuanTelUrl(context, telStr));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each span starts at the position of its match and covers 11 characters. For "tel
     * 12345678901 ok" the match starts at index 4, so the span is 4 to 15. A number that appears
     * twice gets one span on each occurrence.
     */
    public static SpannableString zhuanHuanTelUrl(final Context context, String str) {
        SpannableString sb = new SpannableString(str);
        final List<String> list = getNumbers(str);
        if (list.size() > 0) {
            int from = 0;
            for (int i = 0; i < list.size(); i++) {
                // Searching from the end of the previous span makes a repeated number land on its
                // next occurrence: for "11111111111 x 11111111111" the second search starts at 11
                // and finds index 14.
                final int start = str.indexOf(list.get(i), from);
                from = start + 11;
                // The index is copied into a final local so the anonymous span can look up its own
                // number when clicked.
                final int finalI = i;
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super applies the default link style first; the two calls after it
                        // override its colour and underline.
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.fen));// 设置字体颜色
                        ds.setUnderlineText(false); // 不显示下划线
                    }

                    @Override
                    public void onClick(View widget) {
                        String phoneNumber = list.get(finalI);
                        // Reads the static listener at click time, so whichever listener was
                        // registered most recently, on any adapter instance, receives the number.
                        showListener.showTel(phoneNumber);
                    }

                }, start, start + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return sb;
    }

    // 正则表达式匹配手机号码（11位数字）
    public static List<String> getNumbers(String content) {
        List<String> phoneList = new ArrayList<>();

        Pattern pattern = Pattern.compile("(\\d{11})");

        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {

            phoneList.add(matcher.group(1).toString());
        }

        return phoneList;
    }


    @Override
    public int getItemCount() {
        // In state 1 only row 0 is shown, so the data list must still hold at least one entry for
        // onBindViewHolder to read.
        if (state == 1) {
            return 1;
        } else {
            return forYouBeans.getData().size();
        }
    }

    /**
     * Caches the row's views once per inflated item view and records their layout defaults for
     * onBindViewHolder to restore.
     */
    public class LogisticsAdapterHolder extends RecyclerView.ViewHolder {
        View line;
        TextView xmName;
        TextView xmTime;
        TextView tv_time;
        TextView tv_coxtent;
        ImageView iv_state;
        private LinearLayout xiaDan;
        ColorStateList defaultContentColor;
        int defaultXiaDanVisibility;

        public LogisticsAdapterHolder(View itemView) {
            super(itemView);
            this.tv_coxtent = (TextView) itemView.findViewById(R.id.tv_coxtent);
            this.tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            this.line = itemView.findViewById(R.id.line);
            this.iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            xiaDan = (LinearLayout) itemView.findViewById(R.id.xiaDan);
            // Read before any binding changes them, so these are the values from the inflated
            // layout.
            defaultContentColor = tv_coxtent.getTextColors();
            defaultXiaDanVisibility = xiaDan.getVisibility();
            xmName = (TextView) itemView.findViewById(R.id.xmName);
            xmTime = (TextView) itemView.findViewById(R.id.xmTime);

        }
    }


    /**
     * Static, so it is shared by every LogisticsAdapter and can be read by the spans built in the
     * static zhuanHuanTelUrl.
     */
    private static ShowListener showListener;

    /**
     * Sets the shared static listener; the argument replaces any listener set earlier through any
     * instance.
     */
    public void RequestListener(ShowListener showListener) {
        LogisticsAdapter.showListener = showListener;
    }

    //接口回调调用的方法
    public interface ShowListener {
        void showTel(String phoneNumber);
    }
}
