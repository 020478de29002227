package com.sobot.chat.scenic;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.JQdetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        Host.signIn();
        Intent i = new Intent();
        i.putExtra("aid", "2001");
        i.putExtra("shouyeprice", "45");
        i.putExtra("tv_litpic", "x");
        i.putExtra("tv_title", "长城古道");
        i.putExtra("tv_shouyeprice", "45");
        final Activity d = Host.start(JQdetailsActivity.class, i);
        final RecyclerView tickets = d.findViewById(R.id.ticketRecycler);
        Host.waitUntil(() -> tickets.getAdapter() != null);
        Host.idleFor(500);
        tickets.measure(0,0); tickets.layout(0,0,1000,3000);
        System.out.println("DETAIL " + Host.texts(d.getWindow().getDecorView()));
        View row = null;
        for (View v : Host.all(tickets)) if (v.getId() == R.id.yuDing && row == null) row = v;
        row.performClick();
        Activity o = Host.follow(d);
        System.out.println("ORDER extras " + o.getIntent().getExtras());
        Host.waitUntil(() -> ((TextView) o.findViewById(R.id.riQiText)).getText().length() > 0);
        Host.idleFor(1000);
        System.out.println("ORDER " + Host.texts(o.getWindow().getDecorView()));
        o.findViewById(R.id.checkImage).performClick();
        o.findViewById(R.id.nextStep).performClick();
        for (int k = 0; k < 60; k++) { Host.idleFor(100); Thread.sleep(50); }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(o).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
    }
}
