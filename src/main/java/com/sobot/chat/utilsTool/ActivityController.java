package com.sobot.chat.utilsTool;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of open screens. Screens (or their fragments) add themselves on creation, and a flow
 * closes the screens it no longer needs by instance or by class.
 */
public class ActivityController {

    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Registers an activity. Adding the same one twice keeps a single entry; destroyed ones are
     * dropped on the way.
     */
    public static void addActivity(Activity activity) {
        removeDestroyed();
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Finishes the given activity, registered or not, and drops it from the registry.
     */
    public static void finishSingleActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every registered activity of exactly this class. Nothing happens when none is open.
     */
    public static void finishSingleActivityByClass(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishSingleActivity(activity);
            }
        }
        removeDestroyed();
    }

    private static void removeDestroyed() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
    }
}
