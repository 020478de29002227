package com.sobot.chat;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's run listener: after each test, waits until the requests the test left are answered,
 * so that no answer reaches the main looper while the next test's sandbox starts.
 */
public class RequestsAnswered extends RunListener {
    /** The system property that Host keeps the count of unanswered requests in. */
    static final String PENDING = "app.requests.pending";

    @Override
    public void testFinished(Description description) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (Integer.getInteger(PENDING, 0) > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }
}
