/*
 * Binds one flash-sale item with "24:00:01" left into the home tab's flash-sale adapter, then
 * checks the countdown's day, hour and minute views after the hour ends. The test makes its own
 * view holder on a bare FrameLayout and binds position 0 itself. It then polls the seconds view
 * rather than sleeping, so the checks run right after the countdown has moved past the day
 * boundary.
 */
package com.sobot.chat.home;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.adapter.HotScenicAdapter;
import com.sobot.chat.bean.HotScenicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The flash sale's countdown, as the home tab's adapter runs it, across an hour's end. */
@RunWith(RobolectricTestRunner.class)
public class FlashSaleCountdownTest {

    @Test
    public void anHourEndingCarriesIntoTheDaysAndHoursShown() {
        HotScenicBean sale = new HotScenicBean();
        // The uptime is a total hours:minutes:seconds string; 24 hours is more than a day, so the
        // adapter must carry them into the days view.
        sale.setUptime("24:00:01");
        sale.setShouyeprice("80");
        sale.setMprices("80");
        sale.setTitle("sale");
        HotScenicAdapter adapter = new HotScenicAdapter(RuntimeEnvironment.getApplication(),
                Collections.singletonList(sale), null, "");
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // View type 0 is passed as is; this single-item list is only ever bound at position 0.
        HotScenicAdapter.HotScenicViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        TextView days = holder.itemView.findViewById(R.id.tian);
        TextView hours = holder.itemView.findViewById(R.id.hours_tv);
        TextView minutes = holder.itemView.findViewById(R.id.minutes_tv);
        TextView seconds = holder.itemView.findViewById(R.id.seconds_tv);

        // 24:00:01 ticks to 1 day 00:00:00, then to 0 days 23:59:59
        Host.waitUntil(() -> "59".contentEquals(seconds.getText()));
        // Seconds reading "59" is the first moment after 00:00:00, so days must already have
        // dropped from "01" to "00", shown two digits wide.
        assertEquals("00", days.getText().toString());
        assertEquals("23", hours.getText().toString());
        assertEquals("59", minutes.getText().toString());
    }
}
