/*
 * Stand-in for ViewPagerGallery's BannerViewPager (com.lzj.gallery.library.views.BannerViewPager).
 * Not the maker's code: written from the app's calls only.
 * A FrameLayout: finishConfig() puts in one ImageView page per URL given to initBanner (loaded
 * with Glide) and shows the first; a click on a page calls the OnClickBannerListener with its
 * position. With a timer set (addStartTimer, seconds) the shown page moves on while the view is
 * attached. Round corners clip the view's outline. The page margins and the 3D flag are only
 * kept: pages fill the view and change without animation.
 */
package com.lzj.gallery.library.views;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager extends FrameLayout {

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    private boolean is3D;
    private int pageMargin;
    private int pagePadding;
    private int timerSeconds;
    private OnClickBannerListener bannerListener;
    private int current;
    private boolean playing;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            playing = false;
            if (pages.size() > 1) {
                showPage((current + 1) % pages.size());
            }
            schedule();
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerViewPager initBanner(List<String> urls, boolean is3D) {
        this.urls = new ArrayList<>(urls);
        this.is3D = is3D;
        return this;
    }

    public BannerViewPager addPageMargin(int pageMargin, int pagePadding) {
        this.pageMargin = pageMargin;
        this.pagePadding = pagePadding;
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        this.timerSeconds = seconds;
        return this;
    }

    public BannerViewPager addRoundCorners(final int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerViewPager finishConfig() {
        handler.removeCallbacks(nextPage);
        playing = false;
        for (ImageView page : pages) {
            removeView(page);
        }
        pages.clear();
        for (int i = 0; i < urls.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.onBannerClick(position);
                    }
                }
            });
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            Glide.with(getContext()).load(urls.get(i)).into(page);
        }
        showPage(0);
        schedule();
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    private void showPage(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : INVISIBLE);
        }
    }

    private void schedule() {
        if (timerSeconds > 0 && !playing && pages.size() > 1 && isAttachedToWindow()) {
            playing = true;
            handler.postDelayed(nextPage, timerSeconds * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        playing = false;
        super.onDetachedFromWindow();
    }
}
