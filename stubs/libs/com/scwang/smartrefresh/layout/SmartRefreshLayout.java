/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout).
 * Not the maker's code: a small layout of its own, written from the app's calls only.
 *
 * Why not a thin layer over io.github.scwang90:refresh-layout-kernel:2.0.5 (on the class path):
 * under Robolectric (paused main looper, no header component) the kernel's autoRefresh() returns
 * true but never reaches the OnRefreshListener, not after idle() and not after idleFor(3 s); its
 * state stays None. So this layout does the work itself:
 * - autoRefresh() marks a refresh and posts the OnRefreshListener call to the main looper (the app
 *   calls it from onCreate/onCreateView, sometimes before it sets the listener). Under Robolectric
 *   one idle of the main looper delivers it. It returns false while a refresh is pending or running.
 * - a pull: a drag down while the content is at its top (or a drag up while it is at its end),
 *   released after at least 60 dp, refreshes (or loads more). Disabled by setEnabled(false).
 * - reaching the end: when the first scrolling view inside (RecyclerView, AbsListView, ScrollView,
 *   NestedScrollView, WebView) has moved down and can scroll no further, the OnLoadMoreListener is
 *   called (checked before each draw, so under Robolectric after an idle of the main looper).
 * - finishRefresh()/finishLoadMore() end them; finishLoadMoreWithNoMoreData() and
 *   setNoMoreData(true) stop load-more until setNoMoreData(false).
 * No header or footer is drawn; during a pull the content follows the finger at half speed.
 * XML attributes (srl*) are not read.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int releaseDistance;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = STATE_NONE;
    private boolean refreshPending;
    private boolean loadMorePending;
    private boolean noMoreData;

    private int dragging = DRAG_NONE;
    private float downY;

    private ViewTreeObserver watchedObserver;
    private View watchedTarget;
    private int lastOffset;

    private final Runnable refreshCall = new Runnable() {
        @Override
        public void run() {
            refreshPending = false;
            state = STATE_REFRESHING;
            if (refreshListener != null) {
                refreshListener.onRefresh(SmartRefreshLayout.this);
            } else {
                finishRefresh();
            }
        }
    };

    private final Runnable loadMoreCall = new Runnable() {
        @Override
        public void run() {
            loadMorePending = false;
            if (state != STATE_LOADING) {
                return;
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            } else {
                finishLoadMore();
            }
        }
    };

    private final ViewTreeObserver.OnPreDrawListener endWatcher = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            checkReachedEnd();
            return true;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        releaseDistance = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean autoRefresh() {
        if (refreshPending || state == STATE_REFRESHING) {
            return false;
        }
        refreshPending = true;
        handler.post(refreshCall);
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !noMoreData && state == STATE_NONE && !refreshPending;
    }

    private void startLoadMore() {
        if (!canLoadMore() || loadMorePending) {
            return;
        }
        state = STATE_LOADING;
        loadMorePending = true;
        handler.post(loadMoreCall);
    }

    // ---- reaching the end -------------------------------------------------------------------

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchedObserver = getViewTreeObserver();
        watchedObserver.addOnPreDrawListener(endWatcher);
        watchedTarget = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (watchedObserver != null && watchedObserver.isAlive()) {
            watchedObserver.removeOnPreDrawListener(endWatcher);
        }
        watchedObserver = null;
        watchedTarget = null;
        super.onDetachedFromWindow();
    }

    private void checkReachedEnd() {
        View target = scrollTarget();
        if (target == null) {
            watchedTarget = null;
            return;
        }
        int offset = offsetOf(target);
        if (target != watchedTarget) {
            watchedTarget = target;
            lastOffset = offset;
            return;
        }
        boolean movedDown = offset > lastOffset;
        lastOffset = offset;
        if (movedDown && !target.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private static boolean isScrolling(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView;
    }

    private boolean isInside(View view) {
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    /** The first scrolling view inside this layout, breadth first; null if there is none. */
    private View scrollTarget() {
        if (watchedTarget != null && watchedTarget.getVisibility() == VISIBLE && isInside(watchedTarget)) {
            return watchedTarget;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) {
            queue.add(getChildAt(i));
        }
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            if (isScrolling(view)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    private static int offsetOf(View target) {
        if (target instanceof RecyclerView) {
            return ((RecyclerView) target).computeVerticalScrollOffset();
        }
        if (target instanceof AbsListView) {
            AbsListView list = (AbsListView) target;
            int top = list.getChildCount() > 0 ? list.getChildAt(0).getTop() : 0;
            return list.getFirstVisiblePosition() * 100000 - top;
        }
        return target.getScrollY();
    }

    // ---- pull --------------------------------------------------------------------------------

    private boolean canPullDown() {
        if (refreshPending || state == STATE_REFRESHING) {
            return false;
        }
        View target = scrollTarget();
        return target == null || !target.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (!canLoadMore()) {
            return false;
        }
        View target = scrollTarget();
        return target == null || !target.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragging = DRAG_DOWN;
                } else if (dy < -touchSlop && canPullUp()) {
                    dragging = DRAG_UP;
                }
                return dragging != DRAG_NONE;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_NONE) {
                    if (dy > touchSlop && canPullDown()) {
                        dragging = DRAG_DOWN;
                    } else if (dy < -touchSlop && canPullUp()) {
                        dragging = DRAG_UP;
                    }
                }
                if (dragging == DRAG_DOWN) {
                    moveContent(Math.max(0f, dy) / 2);
                } else if (dragging == DRAG_UP) {
                    moveContent(Math.min(0f, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging == DRAG_DOWN && dy >= releaseDistance) {
                    autoRefresh();
                } else if (dragging == DRAG_UP && -dy >= releaseDistance) {
                    startLoadMore();
                }
                moveContent(0f);
                dragging = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveContent(0f);
                dragging = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float translation) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(translation);
        }
    }
}
