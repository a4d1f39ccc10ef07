/*
 * Single callback that BaseTimerTask invokes each time its timer fires.
 */
package com.teltaria.secret.util.timer;

/**
 * 定时回调(在定时器线程)
 */
public interface ITimerListener {
    void onTimer();
}
