/*
 * Displays category tiles, each with an image and a type label, and opens JingQuListActivity with
 * a category code when a tile is tapped. The code is chosen by matching the tile's type text
 * against a fixed set of labels. Any label that does not match shares the code of the all-items
 * label. Images load through loadPicsFitWidth, which, after each successful load, resizes the
 * ImageView so that its height keeps the picture's aspect ratio at the view's current width.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sobot.chat.R;
import com.sobot.chat.activity.JingQuListActivity;
import com.sobot.chat.bean.FenLeiBean;

import java.util.List;

public class FenLeiAdapter extends RecyclerView.Adapter<FenLeiAdapter.ViewHolder> {

    private Context context;
    private List<FenLeiBean.DataBean> data;
    /**
     * Overwritten on every click before the intent is built, so it holds only the code of the last
     * tapped tile.
     */
    private String itemFenLei;

    public FenLeiAdapter(Context context, List<FenLeiBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fen_lei_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        loadPicsFitWidth(context, data.get(position).getUrl(), R.drawable.icon_chihe, R.drawable.icon_chihe,holder.image_fen);
        holder.text_fen.setText(data.get(position).getType());

        // The listener reads data at the bind-time position. If the list changes without a rebind,
        // a tap uses whichever item now sits at that index.
        holder.iteml.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels are compared with exact equals; for example, "温泉" gives "8", while a
                // label with extra spaces falls through to the default "31".
                if(data.get(position).getType().equals("游船")){
                    itemFenLei = "7";
                }else if (data.get(position).getType().equals("全部")) {
                    itemFenLei = "31";
                }else if(data.get(position).getType().equals("温泉")){
                    itemFenLei = "8";
                }
                else if(data.get(position).getType().equals("酒店民宿")){
                    itemFenLei = "28";
                }else if(data.get(position).getType().equals("充值中心")){
                    itemFenLei = "24";
                }else {
                    itemFenLei = "31";
                }
                Intent intent = new Intent(context,JingQuListActivity.class);
                // itemFenLei is already a String, so appending "" leaves the value unchanged.
                intent.putExtra("itemFenLei",itemFenLei+"");
                context.startActivity(intent);
            }
        });
    }

    // 图片宽度铺满 整体等比缩放 根据控件的宽度来确定图片的高度
    public static void loadPicsFitWidth(Context context, String url, final int ResIdError, final int placeholderResId, final ImageView imageView) {
        // skipMemoryCache(true) bypasses the memory cache, so the image is fetched from the disk
        // cache or the network on every bind.
        Glide.with(context).load(url).skipMemoryCache(true).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                // Returning false lets Glide go on to show the error drawable.
                return false;
            }


            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                if (imageView == null) {
                    return false;
                }
                // FIT_XY stretches the drawable to the new bounds. Because the height is
                // recomputed from the image's ratio below, the stretch keeps its proportions.
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                // Example: a width of 300 with 10px left and right padding gives vw 280. A 140x70
                // image then gives a scale of 2.0 and a height of 140 plus the top and bottom
                // padding. getWidth() is 0 before layout, so the result depends on the view having
                // been measured.
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                params.height = vh;
                imageView.setLayoutParams(params);
                // Returning false lets Glide still set the drawable into the ImageView after the
                // size change.
                return false;
            }

        }).placeholder(placeholderResId).error(ResIdError).into(imageView);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView image_fen;
        private TextView text_fen;
        private LinearLayout iteml;

        public ViewHolder(View itemView) {
            super(itemView);
            image_fen = (ImageView) itemView.findViewById(R.id.image_fen);
            text_fen = (TextView) itemView.findViewById(R.id.text_fen);
            iteml = (LinearLayout) itemView.findViewById(R.id.iteml);

        }
    }
}
