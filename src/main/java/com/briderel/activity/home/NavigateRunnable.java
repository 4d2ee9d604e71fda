/*
 * Delayed callback that has StartActivity leave the splash screen for the next activity.
 */
package com.briderel.activity.home;

class NavigateRunnable implements Runnable {
    StartActivity activity = null;

    NavigateRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.navigateAfterSplash();
    }
}
