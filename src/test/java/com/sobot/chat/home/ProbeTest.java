package com.sobot.chat.home;

import android.app.Activity;
import android.content.Context;

import com.sobot.chat.Host;
import com.sobot.chat.R;
import com.sobot.chat.activity.GgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() {
        Activity splash = Host.start(GgActivity.class, null);
        Host.waitUntil(splash::isFinishing);
        Activity main = Host.follow(splash);
        Host.idleFor(500);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity perm = org.robolectric.Robolectric.buildActivity(com.yanzhenjie.permission.PermissionActivity.class, next).setup().get();
        System.out.println("REQ " + org.robolectric.Shadows.shadowOf(perm).getLastRequestedPermission());
        perm.onRequestPermissionsResult(org.robolectric.Shadows.shadowOf(perm).getLastRequestedPermission().requestCode, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, new int[]{-1});
        com.sobot.chat.zhuFragment.HomePageFragment hf = null;
        for (android.support.v4.app.Fragment f : ((android.support.v7.app.AppCompatActivity) main).getSupportFragmentManager().getFragments()) if (f instanceof com.sobot.chat.zhuFragment.HomePageFragment) hf = (com.sobot.chat.zhuFragment.HomePageFragment) f;
        Host.idleFor(1000);
        System.out.println("CLIENT " + hf.mlocationClient);
        if (hf.mlocationClient != null) hf.mlocationClient.setLocationListener(l -> System.out.println("LOC " + l.getErrorCode() + " " + l.getErrorInfo() + " on " + Thread.currentThread()));
        com.amap.api.location.AMapLocationClient c = new com.amap.api.location.AMapLocationClient(main);
        c.setLocationListener(l -> System.out.println("LOC2 " + l.getErrorCode() + " " + l.getErrorInfo() + " on " + Thread.currentThread()));
        com.amap.api.location.AMapLocationClientOption o = new com.amap.api.location.AMapLocationClientOption();
        o.setNeedAddress(true);
        o.setLocationMode(com.amap.api.location.AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        o.setOnceLocation(true); o.setOnceLocationLatest(true); o.setLocationCacheEnable(true);
        c.setLocationOption(o);
        c.startLocation();
        long t0 = android.os.SystemClock.uptimeMillis(); long r0 = System.currentTimeMillis();
        android.support.v7.widget.RecyclerView rv = main.findViewById(R.id.hot_scenic_recycler);
        for (int i = 0; i < 400 && rv.getAdapter() == null; i++) { Host.idleFor(50); try { Thread.sleep(20);} catch (Exception e) {} }
        System.out.println("TOOK virtual " + (android.os.SystemClock.uptimeMillis() - t0) + " real " + (System.currentTimeMillis() - r0));
        System.out.println("TEXTS " + Host.texts(main.findViewById(R.id.fl_container)));
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        System.out.println("PREFS TransferValue " + main.getSharedPreferences("TransferValue", 0).getAll());
        System.out.println("PREFS CallBackCity " + main.getSharedPreferences("CallBackCity", 0).getAll());
        System.out.println("PREFS callBackCity " + main.getSharedPreferences("callBackCity", 0).getAll());
        System.out.println("PREFS userInfoDang " + main.getSharedPreferences("userInfoDang", 0).getAll());
    }
}
