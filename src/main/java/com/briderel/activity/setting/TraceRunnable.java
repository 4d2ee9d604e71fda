/*
 * Runs off the UI thread to gather network diagnostics for CheckNetWorkActivity. It first posts
 * the local IPv4 address, then traces sHost and mHost through the activity's startTrace, posting
 * each result as a Message to the activity's handler. The second trace is trimmed so it shows only
 * the new output.
 */
package com.briderel.activity.setting;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 后台线程：取本机IP，再依次对两个服务器做路由跟踪，结果交给 NetCheckHandler 显示.
 */
class TraceRunnable implements Runnable {

    final CheckNetWorkActivity activity;

    TraceRunnable(CheckNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted first so the IP appears before the slower traces.
        send(NetCheckHandler.LOCAL_IP, localIp());
        // startTrace 返回累积的全部输出，第二台服务器的结果要去掉第一台的部分
        String sResult = activity.startTrace(activity.sHost);
        send(NetCheckHandler.TRACE_S, sResult);
        String all = activity.startTrace(activity.mHost);
        // Example: the first result is 120 chars and the combined output is 300, so substring(120)
        // keeps the last 180 chars; if the combined text is shorter, it is sent whole.
        send(NetCheckHandler.TRACE_M, all.length() >= sResult.length() ? all.substring(sResult.length()) : all);
    }

    private void send(int what, String text) {
        // obtainMessage puts the text in obj under the given what code for the handler to
        // dispatch.
        activity.handler.sendMessage(activity.handler.obtainMessage(what, text));
    }

    /**
     * 第一个非回环的IPv4地址，没有时为空串.
     */
    static String localIp() {
        // Any failure while listing interfaces falls through to the "" result.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback addresses and IPv6 addresses are skipped; the first match in
                    // enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
