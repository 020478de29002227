package com.sobot.chat.home;

import android.content.Context;
import android.os.SystemClock;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.sobot.chat.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Probe2Test {
    static long r0 = System.currentTimeMillis();
    void start(String name, boolean once, boolean latest, boolean high) {
        Context ctx = RuntimeEnvironment.getApplication();
        AMapLocationClient c = new AMapLocationClient(ctx);
        AMapLocationClientOption o = new AMapLocationClientOption();
        o.setNeedAddress(true);
        if (high) o.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        o.setOnceLocation(once); o.setOnceLocationLatest(latest); o.setLocationCacheEnable(true);
        c.setLocationOption(o);
        c.setLocationListener(l -> System.out.println("LOC " + name + " " + l.getErrorCode() + " v=" + SystemClock.uptimeMillis() + " r=" + (System.currentTimeMillis() - r0)));
        c.startLocation();
        System.out.println("START " + name + " v=" + SystemClock.uptimeMillis() + " r=" + (System.currentTimeMillis() - r0));
    }
    @Test
    public void probe() throws Exception {
        start("a", true, true, true);
        start("b", true, true, true);
        for (int i = 0; i < 100; i++) { Host.idleFor(50); Thread.sleep(20); }
        start("c", true, true, true);
        for (int i = 0; i < 50; i++) { Host.idleFor(200); Thread.sleep(20); }
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            StringBuilder sb = new StringBuilder("THREAD " + e.getKey().getName() + " " + e.getKey().getState());
            for (int k = 0; k < Math.min(60, e.getValue().length); k++) sb.append("\n   ").append(e.getValue()[k]);
            System.out.println(sb);
        }
        start("d", false, false, false);
        start("e", true, false, true);
        start("f", true, true, false);
        for (int i = 0; i < 300; i++) { Host.idleFor(200); Thread.sleep(20); }
    }
}
