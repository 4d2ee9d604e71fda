/*
 * Holds one countdown's tag and remaining seconds; each run on the main thread reports remaining,
 * decrements it and asks the owner for another run a second later, until it reaches zero or the
 * owner is disabled.
 */
package com.briderel.controller.service;

/**
 * CommonService 的一个倒计时：每次运行通知剩余秒数，到 0 或开关关闭时结束.
 */
class CountdownTick implements Runnable {
    final CommonService owner;
    final String tag;
    long remaining;

    CountdownTick(CommonService owner, long seconds, String tag) {
        this.owner = owner;
        this.remaining = seconds;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Checked before reporting, so a start with 0 seconds sends only -1.
        if (remaining <= 0 || !owner.isEnabled()) {
            owner.finish(this);
            return;
        }
        owner.notifyTick(remaining, tag);
        remaining--;
        owner.scheduleNext(this);
    }
}
