/*
 * Binds each message entry to a row that shows its add time as a formatted date and its note text,
 * with lines and links in the note made tappable. onBindViewHolder builds a SpannableString from
 * the note. It adds one clickable span per 11-digit number found by getNumbers, then colours any
 * web address Linkify finds. A tap on a number is handed to the single static ShowListener
 * registered through RequestListener. Every adapter instance shares that listener, so the listener
 * set last receives taps from all of them.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sobot.chat.R;
import com.sobot.chat.bean.XiaoXiBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XiaoXiAdapter extends RecyclerView.Adapter<XiaoXiAdapter.ViewHolder> {
    private Context context;
    private List<XiaoXiBean.DataBean> data;
    /**
     * Static, so one listener is shared by every XiaoXiAdapter instance. It must be set through
     * RequestListener before any number is tapped, because onClick calls it directly.
     */
    private static ShowListener showListener;
    private String text;

    public XiaoXiAdapter(Context context, List<XiaoXiBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView time;
        private final TextView xinxi;
        private final View xian;
        private final View zhans;

        public ViewHolder(View view) {
            super(view);

            time = view.findViewById(R.id.time);
            xinxi = view.findViewById(R.id.xinxi);
            xian = view.findViewById(R.id.xian);
            zhans = view.findViewById(R.id.zhans);

        }

    }


    @Override
    public XiaoXiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.xiaoxi_list_layout, parent, false);
        XiaoXiAdapter.ViewHolder holder = new XiaoXiAdapter.ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(XiaoXiAdapter.ViewHolder holder, int position) {
        // Appending "000" to the add time turns seconds into milliseconds before parsing. For
        // example, 12 becomes 12000. A non-numeric add time makes parseLong throw.
        String dateToString = getDateToString(Long.parseLong(data.get(position).getAddtime() + "000"), "yyyy-MM-dd HH:mm:ss");
        holder.time.setText(dateToString + "");
        // The last row hides the divider view xian and shows zhans instead. Every other row does
        // the reverse, so recycled holders always get both visibilities reset.
        if (position == data.size() - 1) {
            holder.xian.setVisibility(View.GONE);
            holder.zhans.setVisibility(View.VISIBLE);
        } else {
            holder.xian.setVisibility(View.VISIBLE);
            holder.zhans.setVisibility(View.GONE);
        }

        SpannableString spannableString1 = new SpannableString(data.get(position).getNotes());
        final List<String> numbers = getNumbers(data.get(position).getNotes());
        if (numbers.size()>0){
            int from = 0;
            for (int i=0;i<numbers.size();i++){
                // The index is copied to a final local so the anonymous span can read the matching
                // number when clicked.
                final int finalI = i;
                // The span runs from the position of this match to that index plus 11, the length
                // of every match from getNumbers. A number repeated in the note gets one span on
                // each occurrence.
                final int start = data.get(position).getNotes().indexOf(numbers.get(i), from);
                // Searching resumes just past the previous match. This makes a repeated number map
                // to its next occurrence instead of the first one again.
                from = start + 11;
                spannableString1.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The span text is drawn in the fen colour with no underline, overriding
                        // the default link look.
                        ds.setColor(context.getResources().getColor(R.color.fen));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {


                        String s = numbers.get(finalI);
                        showListener.showTel(s);
                    }

                }, start, start + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Web addresses are linked after the number spans are set, so both kinds of span live on
        // the same SpannableString.
        Linkify.addLinks(spannableString1, Linkify.WEB_URLS);
        //网址链接用 fen 颜色显示
        URLSpan[] spans = spannableString1.getSpans(0, data.get(position).getNotes().length(),
                URLSpan.class);
        // A ForegroundColorSpan is laid over each URLSpan's exact range so URLs share the number
        // colour.
        for (URLSpan span : spans) {
            spannableString1.setSpan(
                    new ForegroundColorSpan(context.getResources().
                            getColor(R.color.fen)), spannableString1.getSpanStart(span),
                    spannableString1.getSpanEnd(span),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.xinxi.setText(spannableString1);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan and
        // URLSpan objects.
        holder.xinxi.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns every non-overlapping run of exactly 11 digits, left to right. A 12-digit run yields
     * only its first 11 digits. Text with no such run returns an empty list.
     */
    public static List<String> getNumbers(String content) {
        List<String> numbers = new ArrayList<>();
        Pattern pattern = Pattern.compile("(\\d{11})");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            numbers.add(matcher.group(1).toString());
        }
        return numbers;
    }

    /**
     * Formats with the device's default time zone and locale, using the given pattern.
     */
    public String getDateToString(long timeStamp, String fromate) {
        Date d = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat(fromate);
        return sdf.format(d);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void RequestListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public interface ShowListener {
        void showTel(String number);
    }

}
