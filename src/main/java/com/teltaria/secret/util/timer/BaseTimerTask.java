/*
 * Adapts TimerTask to ITimerListener: each run calls onTimer on the timer's thread, and with a
 * null listener the task does nothing.
 */
package com.teltaria.secret.util.timer;

import java.util.TimerTask;

public class BaseTimerTask extends TimerTask {
    private ITimerListener listener;

    public BaseTimerTask(ITimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onTimer();
        }
    }
}
