package com.sobot.chat.bottombar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of one bottom tab: its title, coloured by the selected state. The view's tag is the
 * tag of the TabItem it shows.
 */
public class TabItemView extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#0176EE");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private TextView titleView;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // setSelected on this layout reaches the title, which picks its colour from the state.
        titleView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{COLOR_SELECTED, COLOR_NORMAL}));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the item's title and takes its tag as this view's tag.
     */
    public void setTabItem(TabItem item) {
        titleView.setText(item.getTitle());
        setTag(item.getTag());
    }
}
