/*
 * Provides BaseOverlayPageAdapter with page views inflated from item_viewpager. It uses the App
 * context when none is given.
 */
package com.sobot.chat.huaLang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sobot.chat.R;
import com.sobot.chat.app.App;

public class SimpleOverlayAdapter extends BaseOverlayPageAdapter {
    private LayoutInflater mInflater;
    public SimpleOverlayAdapter(Context context) {
        super(context);
        if (context != null) {
            mInflater = LayoutInflater.from(context);
        }else {
            mInflater = LayoutInflater.from(App.getContext());
        }
    }

    @Override
    protected View itemView() {
        // Inflated without a parent, so each call returns a new view for the base class to place.
        View itemView = mInflater.inflate(R.layout.item_viewpager, null);
        return itemView;
    }
}
