package com.sobot.chat.shows;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;

class ShowsProbe {
    static View yc(Activity main) {
        for (android.support.v4.app.Fragment f : ((android.support.v7.app.AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sobot.chat.zhuFragment.YCFragment) return f.getView();
        }
        return null;
    }

    static void clickTab(Activity main, String title) {
        for (View view : Host.all(main.findViewById(R.id.bottom_navigation))) {
            if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
                ((View) (view.isClickable() ? view : view.getParent())).performClick();
                Host.idleFor(100);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }
}
