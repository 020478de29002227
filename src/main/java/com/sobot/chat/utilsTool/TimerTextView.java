package com.sobot.chat.utilsTool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Payment countdown. Shows "before + remaining time + after" once a second until the deadline,
 * e.g. "支付时间剩余14分59秒", then the out-of-date text (e.g. "已过期") and stops.
 * The remaining time reads "m分ss秒", with "H小时" in front from one hour and "D天" from one day.
 * Setting other text (e.g. a new order status) stops a running countdown.
 */
public class TimerTextView extends TextView {

    private long lastMillis;
    private String before = "";
    private String after = "";
    private String outOfDateText = "";
    private boolean running;
    private boolean selfUpdate;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param lastMillis the deadline, in milliseconds since the epoch
     */
    public void setLastMillis(long lastMillis) {
        this.lastMillis = lastMillis;
    }

    public void setContentBeforAfter(String before, String after) {
        this.before = before == null ? "" : before;
        this.after = after == null ? "" : after;
    }

    public void setOutOfDateText(String outOfDateText) {
        this.outOfDateText = outOfDateText == null ? "" : outOfDateText;
    }

    /**
     * Shows the remaining time at once and keeps it current; calling it again restarts from the
     * deadline now set.
     */
    public void start() {
        handler.removeCallbacks(tick);
        running = true;
        update();
    }

    private void update() {
        long remaining = lastMillis - System.currentTimeMillis();
        selfUpdate = true;
        if (remaining <= 0) {
            running = false;
            setText(outOfDateText);
            selfUpdate = false;
            return;
        }
        setText(before + format(remaining) + after);
        selfUpdate = false;
        // Next refresh when the shown second changes.
        long delay = remaining % 1000;
        handler.postDelayed(tick, delay == 0 ? 1000 : delay);
    }

    private static String format(long remaining) {
        long seconds = (remaining + 999) / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分");
        if (secs < 10) {
            sb.append('0');
        }
        sb.append(secs).append("秒");
        return sb.toString();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also runs from the TextView constructor, before the fields are set.
        if (running && !selfUpdate) {
            running = false;
            handler.removeCallbacks(tick);
        }
        super.setText(text, type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            handler.removeCallbacks(tick);
            update();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
