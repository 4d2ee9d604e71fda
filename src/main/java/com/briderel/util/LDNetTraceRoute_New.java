/*
 * A shared singleton: callers set a listener, then call executeTrace on a background thread, and
 * every message goes through output to that listener. executeTrace resolves the host and reports
 * all its addresses. traceHops then pings the first address with TTL 1, 2 and so on up to 30,
 * taking each replying address from ping's output with FROM_IP. onTraceFinished is always sent
 * last, even after a resolution failure. The listener is one field on the singleton, so concurrent
 * traces share it.
 */
package com.briderel.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import storage.ShellRW;

/**
 * 网络诊断的路由跟踪：先做DNS解析，再用逐跳递增TTL的 ping 找出到目标主机的每一跳，
 * 每一行结果交给 TraceListener.onTraceOutput，结束时调用 onTraceFinished.
 * 在调用线程上同步执行，调用方需放在后台线程.
 */
public class LDNetTraceRoute_New {

    private static final int MAX_HOPS = 30;
    private static final Pattern FROM_IP = Pattern.compile("(?i)from\\s+([0-9a-f.:]+)");

    private static LDNetTraceRoute_New instance;

    private ShellRW shellRW;
    private TraceListener traceListener;

    /**
     * 跟踪输出的接收者.
     */
    public interface TraceListener {
        void onTraceOutput(String line);

        void onTraceFinished();
    }

    /**
     * synchronized so two threads can't each create an instance.
     */
    public static synchronized LDNetTraceRoute_New getInstance() {
        if (instance == null) {
            instance = new LDNetTraceRoute_New();
        }
        return instance;
    }

    /** 诊断页传入的配置读写对象. */
    public void setShellRW(ShellRW shellRW) {
        this.shellRW = shellRW;
    }

    public void setTraceListener(TraceListener traceListener) {
        this.traceListener = traceListener;
    }

    /**
     * 对 host 做解析和路由跟踪；解析失败时只输出失败原因.
     */
    public void executeTrace(String host) {
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host);
            StringBuilder ips = new StringBuilder();
            for (InetAddress address : addresses) {
                if (ips.length() > 0) {
                    ips.append(",");
                }
                ips.append(address.getHostAddress());
            }
            output("DNS解析结果：" + host + " " + ips + "\n");
            // Only the first resolved address is traced.
            traceHops(addresses[0].getHostAddress());
        } catch (Exception e) {
            output("DNS解析失败：" + host + " " + e.getMessage() + "\n");
        } finally {
            // finally sends the finished callback even when resolution or tracing throws.
            if (traceListener != null) {
                traceListener.onTraceFinished();
            }
        }
    }

    private void traceHops(String targetIp) {
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            String hopIp;
            try {
                hopIp = pingWithTtl(targetIp, ttl);
            } catch (Exception e) {
                // 设备上没有可用的 ping 命令时无法逐跳跟踪
                output("路由跟踪不可用：" + e.getMessage() + "\n");
                return;
            }
            // A hop with no reply within the one-second wait is printed as its TTL, a tab and "*".
            output(ttl + "\t" + (hopIp == null ? "*" : hopIp) + "\n");
            // Stops once the target itself answers; otherwise all 30 hops run.
            if (targetIp.equals(hopIp)) {
                return;
            }
        }
    }

    /**
     * 以给定TTL发一个包，返回应答的地址（超时为 null）.
     */
    private String pingWithTtl(String ip, int ttl) throws Exception {
        // -c 1 sends one packet, -W 1 waits one second and -t sets the TTL; a router answering an
        // expired packet is what puts its address after "from".
        Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), ip});
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String hop = null;
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = FROM_IP.matcher(line);
                // Only the first match counts, but the rest of the output is still read so ping
                // isn't blocked writing to a full pipe.
                if (hop == null && matcher.find()) {
                    hop = matcher.group(1);
                    if (hop.endsWith(":")) {
                        hop = hop.substring(0, hop.length() - 1);
                    }
                }
            }
            process.waitFor();
        } finally {
            reader.close();
            // destroy runs even if reading fails, so no ping process is left running.
            process.destroy();
        }
        return hop;
    }

    private void output(String line) {
        if (traceListener != null) {
            traceListener.onTraceOutput(line);
        }
    }
}
