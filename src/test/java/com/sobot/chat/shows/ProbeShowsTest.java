package com.sobot.chat.shows;

import android.app.Activity;
import android.content.Intent;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.MainActivity;
import com.sobot.chat.activity.YcXqActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeShowsTest {
    @Test
    public void probeTab() {
        Activity main = Host.start(MainActivity.class, null);
        for (int i = 0; i < 20; i++) { Host.idleFor(100); try { Thread.sleep(50);} catch (Exception e) {} }
        ShowsProbe.clickTab(main, "演出");
        long t0 = System.currentTimeMillis();
        final android.support.v7.widget.RecyclerView jx = (android.support.v7.widget.RecyclerView) ShowsProbe.yc(main).findViewById(R.id.jingXuANRecycler);
        for (int i = 0; i < 300 && jx.getAdapter() == null; i++) { Host.idleFor(200); try { Thread.sleep(200);} catch (Exception e) {} if (jx.getAdapter()!=null) System.out.println("VIRT " + i); }
        System.out.println("WAITED " + (System.currentTimeMillis() - t0));
        Host.idleFor(500);
        System.out.println("TEXTS " + Host.texts(main.findViewById(R.id.fl_container)));
        for (android.view.View v : Host.all(main.findViewById(R.id.fl_container))) {
            if (v instanceof android.support.v7.widget.RecyclerView) {
                android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) v;
                System.out.println("RV " + main.getResources().getResourceEntryName(rv.getId()) + " adapter=" + (rv.getAdapter()==null?null:rv.getAdapter().getItemCount()) + " children=" + rv.getChildCount() + " shown=" + rv.isShown() + " h=" + rv.getHeight());
            }
        }
    }

    @Test
    public void probeDetail() {
        Intent in = new Intent();
        in.putExtra("xqId", "1001");
        Activity xq = Host.start(YcXqActivity.class, in);
        for (int i = 0; i < 20; i++) { Host.idleFor(100); try { Thread.sleep(50);} catch (Exception e) {} }
        System.out.println("TEXTS " + Host.texts(xq.getWindow().getDecorView()));
    }
}
