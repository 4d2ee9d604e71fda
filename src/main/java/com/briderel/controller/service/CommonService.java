/*
 * Runs named countdowns and repeating timers as Runnables posted to a main-looper Handler, so
 * every listener call happens on the main thread. running maps each tag to its current tick, and
 * starting a tag removes the old tick first, so one tag never has two active ticks. CountdownTick
 * calls back into isEnabled, notifyTick, scheduleNext and finish. Timers ignore the enabled switch
 * and never count down; only stopping the tag ends them.
 */
package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;

import com.google.inject.Singleton;

import app.lottery.callback.CountdownListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 倒计时服务（验证码重发、定时刷新）. 每个 tag 一个倒计时，每秒在主线程通知所有监听者
 * onUpdateDownCountTime(剩余秒数, tag)，结束或停止时通知 -1。
 * 倒计时开关关闭（setCountdownEnabled(false) 等）后，正在进行的倒计时在下一秒停止。
 */
@Singleton
public class CommonService extends BaseListenerService<CountdownListener> {

    /**
     * Sent to listeners when a countdown ends or is stopped.
     */
    static final long FINISHED = -1L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, CountdownTick> running = new HashMap<String, CountdownTick>();
    /**
     * volatile so a change made on another thread is seen by the next tick on the main thread.
     */
    private volatile boolean enabled = true;

    public void addCountdownListener(CountdownListener listener) {
        addListener(listener);
    }

    public void addCountDownListener(CountdownListener listener) {
        addListener(listener);
    }

    public void setCountdownListener(CountdownListener listener) {
        addListener(listener);
    }

    public void removeCountdownListener(CountdownListener listener) {
        removeListener(listener);
    }

    public void removeCountDownListener(CountdownListener listener) {
        removeListener(listener);
    }

    /**
     * Switching off ends countdowns at their next tick; switching back on does not restart them,
     * since finished ticks have left running.
     */
    public void setCountdownEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCountDownEnabled(boolean enabled) {
        setCountdownEnabled(enabled);
    }

    public void setCountdownRunning(boolean running) {
        setCountdownEnabled(running);
    }

    public void setRunning(boolean running) {
        setCountdownEnabled(running);
    }

    public void setStopCountDown(boolean stop) {
        setCountdownEnabled(!stop);
    }

    boolean isEnabled() {
        return enabled;
    }

    /** 开始（或重新开始）tag 的倒计时，seconds 秒. */
    public void startCountdown(long seconds, String tag) {
        // Restarting a tag drops the old tick without sending -1.
        stopTick(tag);
        CountdownTick tick = new CountdownTick(this, seconds, tag);
        running.put(tag, tick);
        // Posted without delay, so the first call reports the full count: 3 seconds gives 3, 2, 1
        // one second apart, then -1 at the third second.
        handler.post(tick);
    }

    public void startCountDown(long seconds, String tag) {
        startCountdown(seconds, tag);
    }

    /** 定时器：每 seconds 秒通知一次 onUpdateDownCountTime(seconds, tag)，直到 tag 被停止. */
    public void startTimer(final long seconds, final String tag) {
        stopTick(tag);
        // This run replaces the counting one: it never decrements, never checks isEnabled and
        // never calls finish.
        CountdownTick tick = new CountdownTick(this, seconds, tag) {
            @Override
            public void run() {
                notifyTick(seconds, tag);
                handler.postDelayed(this, seconds * 1000L);
            }
        };
        running.put(tag, tick);
        // The first report comes after one full period, not at once.
        handler.postDelayed(tick, seconds * 1000L);
    }

    /** 停止 tag 的倒计时，并通知监听者 -1. */
    public void stopCountdown(String tag) {
        // -1 is sent only when the tag was running; an unknown or already finished tag gives no
        // callback.
        if (stopTick(tag)) {
            notifyTick(FINISHED, tag);
        }
    }

    public void stopCountDown(String tag) {
        stopCountdown(tag);
    }

    public void cancelCountdown(String tag) {
        stopCountdown(tag);
    }

    public void cancelCountDown(String tag) {
        stopCountdown(tag);
    }

    public void stopRefreshTask(String tag) {
        stopCountdown(tag);
    }

    public void removeCountdown(String tag) {
        stopCountdown(tag);
    }

    /** 停止 tag 的倒计时，不再通知监听者. */
    public void reset(String tag) {
        stopTick(tag);
    }

    /** 停止全部倒计时，不再通知监听者. */
    public void resetCountDown() {
        // Pending posts are removed and no -1 is sent for any of them.
        for (CountdownTick tick : running.values()) {
            handler.removeCallbacks(tick);
        }
        running.clear();
    }

    private boolean stopTick(String tag) {
        // The return value tells stopCountdown whether to report -1.
        CountdownTick tick = running.remove(tag);
        if (tick != null) {
            handler.removeCallbacks(tick);
            return true;
        }
        return false;
    }

    void scheduleNext(CountdownTick tick) {
        handler.postDelayed(tick, 1000L);
    }

    void finish(CountdownTick tick) {
        // The identity check keeps a newer tick under the same tag from being removed.
        if (running.get(tick.tag) == tick) {
            running.remove(tick.tag);
        }
        notifyTick(FINISHED, tick.tag);
    }

    void notifyTick(long seconds, String tag) {
        for (CountdownListener listener : listeners) {
            if (listener != null) {
                listener.onUpdateDownCountTime(seconds, tag);
            }
        }
    }


    private void notifyListeners(long time, String tag) {
        for (CountdownListener listener : listeners) {
            listener.onUpdateDownCountTime(time, tag);
        }
    }
}
