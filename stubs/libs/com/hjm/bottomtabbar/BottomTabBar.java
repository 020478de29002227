/*
 * Stand-in for BottomTabBar (com.hjm.bottomtabbar.BottomTabBar). Not the maker's code: the app
 * only declares a field of this type and never uses it, so this is a bare view.
 */
package com.hjm.bottomtabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BottomTabBar extends View {

    public BottomTabBar(Context context) {
        super(context);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
