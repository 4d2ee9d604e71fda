// Stand-in for the QiYu customer-service SDK's notification settings.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
    public int notificationSmallIconId;
}
