package com.sobot.chat.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs, one TabItemView per TabItem. Exactly one tab is selected at a time:
 * setting the items selects the first, and a tap on another tab selects that one. Each change is
 * reported to the listeners, the old tab as unselected and then the new one as selected.
 */
public class BottomTabNavigation extends LinearLayout {
    private final List<TabSelectedListener> listeners = new ArrayList<>();
    private TabItemView selectedTab;

    public BottomTabNavigation(Context context) {
        this(context, null);
    }

    public BottomTabNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics()));
    }

    public void addOnTabSelectedListener(TabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Replaces the tabs with one per item, in list order, then selects the first.
     */
    public void setTabItems(List<TabItem> items) {
        removeAllViews();
        selectedTab = null;
        for (TabItem item : items) {
            final TabItemView tab = new TabItemView(getContext());
            tab.setTabItem(item);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (getChildCount() > 0) {
            selectTab((TabItemView) getChildAt(0));
        }
    }

    private void selectTab(TabItemView tab) {
        if (tab == selectedTab) {
            return;
        }
        TabItemView previous = selectedTab;
        selectedTab = tab;
        if (previous != null) {
            previous.setSelected(false);
            for (TabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.tabUnselected(previous);
            }
        }
        tab.setSelected(true);
        for (TabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.tabSelected(tab);
        }
    }

    public interface TabSelectedListener {
        void tabSelected(TabItemView tab);

        void tabUnselected(TabItemView tab);
    }
}
