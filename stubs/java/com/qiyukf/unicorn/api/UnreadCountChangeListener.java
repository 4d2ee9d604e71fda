// Stand-in for the QiYu customer-service SDK's unread-message counter callback.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
