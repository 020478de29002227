package com.sobot.chat.huaLang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sobot.chat.activity.YcXqActivity;

/**
 * Card-stack pager: the current card lies on top and the next cards wait beneath it, each a little
 * smaller, so paging forward slides the top card away and uncovers the next one. The pages loop,
 * so the pager can be advanced with getCurrentItem() + 1 for ever; page n shows picture
 * n % count. A tap on a card opens that show's detail (YcXqActivity, "xqId").
 */
public abstract class BaseOverlayPageAdapter extends PagerAdapter {
    /**
     * How many cards of the stack are drawn beneath the top one, and how much smaller each is.
     */
    private static final int STACK_SIZE = 3;
    private static final float SCALE_STEP = 0.08f;

    private String[] imgUrls = new String[0];
    private int[] ids = new int[0];
    private int count;

    /**
     * The cards load their pictures and start the detail screen with the context of their own
     * views, which itemView inflates; context is that of the subclass's inflater.
     */
    public BaseOverlayPageAdapter(Context context) {
    }

    /**
     * A new, parentless view for one card; the picture goes into its first ImageView.
     */
    protected abstract View itemView();

    /**
     * Takes the pictures and the show ids (parallel arrays, count entries) and sets the stacking
     * on vp. Call it before vp.setAdapter.
     */
    public void setImgUrlsAndBindViewPager(ViewPager vp, String[] imgUrls, int[] ids, int count) {
        this.imgUrls = imgUrls;
        this.ids = ids;
        this.count = count;
        // Keeps the cards beneath the top one attached so they can be drawn.
        vp.setOffscreenPageLimit(STACK_SIZE);
        // Reverse drawing order puts the current card above the ones after it.
        vp.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                if (position <= 0f) {
                    // The top card and the ones already gone: they slide normally.
                    page.setTranslationX(0f);
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                    page.setAlpha(position <= -1f ? 0f : 1f);
                } else {
                    // Cards beneath: held in place instead of sliding in, and shrunk by depth.
                    float scale = 1f - SCALE_STEP * position;
                    page.setTranslationX(-page.getWidth() * position);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(position >= STACK_SIZE ? 0f : 1f);
                }
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int index = position % count;
        View view = itemView();
        ImageView imageView = firstImageView(view);
        if (imageView != null && index < imgUrls.length) {
            Glide.with(view.getContext()).load(imgUrls[index]).into(imageView);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index >= ids.length) {
                    return;
                }
                Context c = v.getContext();
                Intent intent = new Intent(c, YcXqActivity.class);
                // The detail screen reads the id as a string under "xqId".
                intent.putExtra("xqId", ids[index] + "");
                if (!(c instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                c.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private static ImageView firstImageView(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = firstImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
