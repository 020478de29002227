/*
 * Stand-in for happy-bubble's BubbleDialog (com.xujiaji.happybubble.BubbleDialog). Not the
 * maker's code: written from the app's calls and from what the app's CustomOperateDialog needs.
 * A dialog without title whose window holds the BubbleLayout (a plain one if none is set) with
 * the view given to setBubbleContentView inside. On show() it is placed beside the clicked view,
 * on the side given to setPosition (BOTTOM: below it, centred on it, kept on screen), with the
 * bubble's look pointing at the view. setTransParentBackground() turns off the dimming behind
 * it. A touch outside closes it.
 */
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private View clickedView;
    private Position position = Position.BOTTOM;
    private BubbleLayout bubbleLayout;
    private View contentView;
    private boolean transparentBackground;
    private View installed;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    /**
     * This stub places the bubble on the first position given and ignores the rest, even when that
     * side has no room; happy-bubble takes the positions in order of preference and uses one that
     * fits.
     */
    public BubbleDialog setPosition(Position... positions) {
        if (positions != null && positions.length > 0) {
            this.position = positions[0];
        }
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout layout) {
        this.bubbleLayout = layout;
        return this;
    }

    public BubbleDialog setBubbleContentView(View view) {
        this.contentView = view;
        return this;
    }

    public BubbleDialog setTransParentBackground() {
        this.transparentBackground = true;
        return this;
    }

    @Override
    public void show() {
        if (bubbleLayout == null) {
            bubbleLayout = new BubbleLayout(getContext());
        }
        if (contentView != null && contentView.getParent() != bubbleLayout) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            bubbleLayout.removeAllViews();
            bubbleLayout.addView(contentView);
        }
        bubbleLayout.setLookSide(facing(position));
        if (installed != bubbleLayout) {
            setContentView(bubbleLayout);
            installed = bubbleLayout;
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (transparentBackground) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            place(window);
        }
        super.show();
    }

    private static Position facing(Position position) {
        switch (position) {
            case TOP:
                return Position.BOTTOM;
            case LEFT:
                return Position.RIGHT;
            case RIGHT:
                return Position.LEFT;
            default:
                return Position.TOP;
        }
    }

    private void place(Window window) {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int screenW = metrics.widthPixels;
        int screenH = metrics.heightPixels;
        bubbleLayout.measure(View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screenH, View.MeasureSpec.AT_MOST));
        int bw = bubbleLayout.getMeasuredWidth();
        int bh = bubbleLayout.getMeasuredHeight();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (clickedView == null) {
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            return;
        }
        int[] at = new int[2];
        clickedView.getLocationOnScreen(at);
        int vw = clickedView.getWidth();
        int vh = clickedView.getHeight();
        int x;
        int y;
        switch (position) {
            case TOP:
                x = at[0] + vw / 2 - bw / 2;
                y = at[1] - bh;
                break;
            case LEFT:
                x = at[0] - bw;
                y = at[1] + vh / 2 - bh / 2;
                break;
            case RIGHT:
                x = at[0] + vw;
                y = at[1] + vh / 2 - bh / 2;
                break;
            default:
                x = at[0] + vw / 2 - bw / 2;
                y = at[1] + vh;
                break;
        }
        x = Math.max(0, Math.min(x, screenW - bw));
        y = Math.max(0, Math.min(y, screenH - bh));
        if (position == Position.TOP || position == Position.BOTTOM) {
            bubbleLayout.setLookPosition(at[0] + vw / 2 - x);
        } else {
            bubbleLayout.setLookPosition(at[1] + vh / 2 - y);
        }
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        window.setAttributes(params);
    }
}
