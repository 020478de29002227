/*
 * Pages through a fixed list of prebuilt Views. instantiateItem adds the page's View to the
 * container and returns that same View as the page key. That is why isViewFromObject compares by
 * identity, and destroyItem removes the View at the same index.
 */
package com.sobot.chat.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
        /**
         * The empty list made here is replaced by the constructor argument.
         */
        List<View> mList = new ArrayList<>();

        public ViewPagerAdapter(List<View> list) {


            this.mList = list;
        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The key from instantiateItem is the View itself, so reference equality identifies
            // the page.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(mList.get(position));

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The View is added, not inflated, so it must not already have a parent when the pager
            // asks for this page.
            container.addView(mList.get(position));

            return mList.get(position);
        }
    }
