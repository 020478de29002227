/*
 * A NestedScrollView that lets mostly horizontal drags pass through to its children instead of
 * taking them for vertical scrolling.
 */
package com.sobot.chat.customView;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalScrollView extends NestedScrollView {

    /**
     * Distances travelled along each axis since the last DOWN, and the last touch point they are
     * measured from.
     */
    private float xDistance, yDistance, xLast, yLast;

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 横向累计滑动距离大于纵向时不拦截事件，交给子控件处理
     */

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Absolute steps are summed, so back-and-forth motion counts in full: x moves of
                // +10 then -10 add 20.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                if(xDistance > yDistance){
                    return false;
                }
        }
        // DOWN, mostly vertical moves and every other action go to NestedScrollView, which decides
        // whether to intercept.
        return super.onInterceptTouchEvent(ev);
    }

}
