package com.sobot.chat;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.sobot.chat.activity.GgActivity;
import com.sobot.chat.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, against the backend stand-in: App from the manifest,
 * the launcher GgActivity with its splash, then MainActivity and its four tabs. Prints the
 * activity shown, the selected tab and the texts on screen. Run by `bash run-app`.
 */
public class AppRun {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("java.vm.version", "2.1.0");
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Start {
        @Test
        public void run() {
            Host.backend();
            Activity splash = Host.start(GgActivity.class, null);
            show(splash);
            Host.waitUntil(() -> splash.isFinishing());
            Activity main = Host.follow(splash);
            Host.idleFor(2000);
            String[] tabs = {"首页", "演出", "景区", "我的"};
            for (String tab : tabs) {
                if (!tab.equals(tabs[0])) {
                    Host.clickTab(main, tab);
                    Host.idleFor(2000);
                }
                System.out.println("== tab selected: " + tab);
                show(main);
            }
        }

        private static void show(Activity activity) {
            System.out.println("== activity shown: " + activity.getClass().getName());
            if (activity instanceof AppCompatActivity) {
                for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                    System.out.println("   fragment " + f.getClass().getSimpleName()
                            + (f.isHidden() ? " (hidden)" : " (shown)"));
                }
            }
            System.out.println("   texts: " + Host.texts(activity.getWindow().getDecorView()));
        }
    }
}
