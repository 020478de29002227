/*
 * Shows one row per venue entry from MsgModel, each with a circular thumbnail, the title and the
 * count of shows on sale. When the entry's show value is anything other than "fill", the row nests
 * a horizontal RecyclerView of its shows using YcCgItemAdapter. Tapping the row opens
 * CgXqActivity, passing the show list and venue fields as extras. GetDistance is a standalone
 * great-circle distance helper that nothing else here calls.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sobot.chat.R;
import com.sobot.chat.activity.CgXqActivity;
import com.sobot.chat.bean.MsgModel;
import com.sobot.chat.utilsTool.GlideCircleTransform;
import com.sobot.chat.utilsTool.RecyclerViewNoBugLinearLayoutManager;

import java.io.Serializable;
import java.util.List;

public class YcCgAdapter extends RecyclerView.Adapter<YcCgAdapter.ViewHolder> {
    private String jingDu1;
    private String jingDuDq;
    private String weiDu1;
    private String weiDuDq;
    private Context context;
    private List<MsgModel.MsgBean> msgBeans;

    public YcCgAdapter(Context context, List<MsgModel.MsgBean> msgBeans) {
        this.context = context;
        this.msgBeans = msgBeans;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name1;
        private TextView textContext;
        private RecyclerView itemRecycler;
        private LinearLayout itemClick;


        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name1 = view.findViewById(R.id.name1);
            textContext = view.findViewById(R.id.textContext);
            itemRecycler = view.findViewById(R.id.itemRecycler);
            itemClick = view.findViewById(R.id.itemClick);
        }
    }

    @Override
    public YcCgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.yccg_adapter, parent, false);
        YcCgAdapter.ViewHolder holder = new YcCgAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(YcCgAdapter.ViewHolder holder, final int position) {
        // The image is centre-cropped and then cut into a circle by GlideCircleTransform.
        Glide.with(context).load(msgBeans.get(position).getLitpic())
                .centerCrop()
                .transform(new GlideCircleTransform(context))
                .into(holder.image);

        holder.name1.setText(msgBeans.get(position).getTitle());
        final int scene = msgBeans.get(position).getScene();
        // A scene count of 0 hides the text. Otherwise the count is followed by a grey
        // HTML-coloured label, for example 3 renders as "3" plus the grey text.
        if (scene == 0) {
            holder.textContext.setVisibility(View.GONE);
        } else {
            holder.textContext.setVisibility(View.VISIBLE);
            String sceneText = msgBeans.get(position).getScene() + "<font color=\"#999999\">场在售演出</font>";
            holder.textContext.setText(Html.fromHtml(sceneText));
        }

        final String show = msgBeans.get(position).getShow().toString();
        // A fresh horizontal child adapter is created on each bind. For "fill" the adapter is
        // cleared so a recycled row does not keep a previous entry's shows.
        if (!show.equals("fill")) {
            List<MsgModel.MsgBean.ShowBean> showBeanList = msgBeans.get(position).getShowBeanList();
            holder.itemRecycler.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            YcCgItemAdapter ycCgItemAdapter = new YcCgItemAdapter(context, showBeanList);
            holder.itemRecycler.setAdapter(ycCgItemAdapter);
        } else {
            holder.itemRecycler.setAdapter(null);
        }
        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads msgBeans at the bound position when tapped, so it reflects the
                // list contents at that moment. The show list is cast to Serializable for the
                // extra.
                List<MsgModel.MsgBean.ShowBean> showBeanList1 = msgBeans.get(position).getShowBeanList();
                Intent intent = new Intent(context, CgXqActivity.class);
                intent.putExtra("showBeanList", (Serializable) showBeanList1);
                intent.putExtra("litpic", msgBeans.get(position).getLitpic());
                intent.putExtra("title", msgBeans.get(position).getTitle());
                // Numeric scene and aid are sent as Strings, while state and flag are fixed to
                // "1".
                intent.putExtra("scene", "" + msgBeans.get(position).getScene());
                intent.putExtra("address", msgBeans.get(position).getAddress());
                intent.putExtra("aid", "" + msgBeans.get(position).getAid());
                intent.putExtra("show", "" + show);
                intent.putExtra("state", "1");
                intent.putExtra("flag", "1");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return msgBeans.size();
    }

    /**
     * 两点经纬度计算距离
     */
    public double GetDistance(double lat1, double lng1, double lat2, double lng2) {
        // Degrees are converted to radians, and the haversine formula then gives the central
        // angle. This is scaled by an earth radius of 6378.137, so the result is in kilometres.
        // Two identical points give a = 0 and therefore a distance of 0.
        double radLat1 = lat1 * (Math.PI / 180.0);
        double radLat2 = lat2 * (Math.PI / 180.0);
        double a = Math.pow(Math.sin((radLat2 - radLat1) / 2.0), 2.0) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin((lng2 * (Math.PI / 180.0) - lng1 * (Math.PI / 180.0)) / 2.0), 2.0);
        return Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)) * 2.0 * 6378.137;
    }
}
