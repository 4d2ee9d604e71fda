/*
 * Loads football-pool data for one page and runs a deadline countdown, using a generation counter
 * to drop stale replies. Each fetch records its tag through begin, which also snapshots the
 * generation. When the HTTP reply arrives, end removes the tag and reports whether the generation
 * is unchanged, and only then are listeners told. cancelAll bumps the generation, so every request
 * started before it is dropped without notice, and it clears the main-thread timer, which stops
 * the countdown.
 */
package com.briderel.controller.service;

import android.os.Handler;
import android.os.Looper;

import com.google.inject.Inject;
import com.briderel.model.ReturnBean;
import com.briderel.model.TeamInfo;
import com.briderel.model.ZcBatchCodeBean;
import com.briderel.util.JsonUtils;

import app.lottery.callback.ZcBatchListener;
import http.HttpCommonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 足彩（胜负彩、任九）：在售的期、一期的对阵、截止倒计时. 结果交给 ZcBatchListener
 * （期 onZcBatchCodes，对阵 onZcTeams，倒计时 onZcError：每秒剩余秒数，到点为 0，开始时已过截止为 -1），
 * 出错交给 ErrorListener. 每个页面一个实例；cancelAll 之后还在路上的结果不再送达.
 */
public class LotteryZcService extends CallbackService {

    @Inject
    HttpCommonInterface httpCommonInterface;

    /**
     * Tags of requests still in flight. It is a list, so the same tag appears once per outstanding
     * request and end removes one occurrence at a time.
     */
    private final List<String> runningTasks = new ArrayList<String>();
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Compared with the value each request captured in begin; guarded by this object's lock
     * together with runningTasks.
     */
    private int generation;

    public void addZcBatchListener(ZcBatchListener listener) {
        addListener(listener);
    }

    /** 还没有结果的请求（请求标识） */
    public synchronized List<String> getRunningTasks() {
        // Returns a copy, so callers can iterate without holding the lock.
        return new ArrayList<String>(runningTasks);
    }

    /** 丢弃还没有结果的请求，停止倒计时 */
    public synchronized void cancelAll() {
        generation++;
        // Later end calls for the dropped requests find nothing to remove, and their generation no
        // longer matches anyway.
        runningTasks.clear();
        // A null token removes every pending runnable on this handler, which only carries
        // countdown ticks.
        timerHandler.removeCallbacksAndMessages(null);
    }

    public void fetchBatchCodes(final String tag, final String lotNo) {
        // Captured on the calling thread before the task is queued, so a cancelAll issued after
        // this call still discards the reply.
        final int current = begin(tag);
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getZcBatchCodes(lotNo));
                // The check comes after the network call, so the tag is removed from runningTasks
                // even for a cancelled request.
                if (!end(tag, current)) {
                    return;
                }
                if (isSuccess(returnBean)) {
                    List<ZcBatchCodeBean> list = JsonUtils.parseList(returnBean.getResult(), ZcBatchCodeBean.class);
                    for (ZcBatchListener listener : listenersOf(ZcBatchListener.class)) {
                        listener.onZcBatchCodes(list, tag);
                    }
                } else {
                    notifyFailure(returnBean, tag);
                }
            }
        });
    }

    public void fetchTeams(final String tag, final String lotNo, final String batchCode) {
        final int current = begin(tag);
        execute(new Runnable() {
            @Override
            public void run() {
                ReturnBean returnBean = toReturnBean(httpCommonInterface.getZcTeams(lotNo, batchCode));
                if (!end(tag, current)) {
                    return;
                }
                if (isSuccess(returnBean)) {
                    List<TeamInfo> list = JsonUtils.parseList(returnBean.getResult(), TeamInfo.class);
                    for (ZcBatchListener listener : listenersOf(ZcBatchListener.class)) {
                        listener.onZcTeams(list, tag);
                    }
                } else {
                    notifyFailure(returnBean, tag);
                }
            }
        });
    }

    /** 截止倒计时：每秒报一次剩余秒数 */
    public void startCountDown(final String tag, final int seconds) {
        // Only one countdown runs per instance: starting a new one discards any ticks still
        // pending from the previous one.
        timerHandler.removeCallbacksAndMessages(null);
        if (seconds <= 0) {
            // A deadline that has already passed is reported at once as -1 on the calling thread,
            // with no delayed tick.
            tick(tag, -1);
            return;
        }
        // Ticks run on the main thread. For seconds = 3 the listener hears 2 after one second, 1
        // after two and 0 after three; after that nothing more is posted.
        timerHandler.postDelayed(new Runnable() {
            // Counter owned by this runnable, which reposts itself each second while time remains.
            int left = seconds;

            @Override
            public void run() {
                left--;
                tick(tag, left);
                if (left > 0) {
                    timerHandler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
    }

    private void tick(String tag, int seconds) {
        for (ZcBatchListener listener : listenersOf(ZcBatchListener.class)) {
            listener.onZcError(seconds, tag);
        }
    }

    private synchronized int begin(String tag) {
        // Called before the task is queued; the returned generation is what end later compares
        // against.
        runningTasks.add(tag);
        return generation;
    }

    /** 请求结束；已被取消的返回 false */
    private synchronized boolean end(String tag, int started) {
        runningTasks.remove(tag);
        // False when cancelAll ran between begin and end. For example, a request begins at
        // generation 4, cancelAll makes it 5, and end(tag, 4) rejects the reply.
        return started == generation;
    }

    @Override
    public void release() {
        // Cancels first, so no in-flight reply or pending tick reaches listeners after the base
        // release.
        cancelAll();
        super.release();
    }
}
