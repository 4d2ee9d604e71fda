/*
 * Declares the listener for one network request, covering session events, response headers with
 * their code, and a finish event.
 */
package net;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

public interface Callback {

    void onSessionEvent(int code, int what, anet.channel.a.a_2 session);

    void onHeaders(int code, Map<String, List<String>> headers);

    void onFinish(DefaultFinishEvent error);
}
