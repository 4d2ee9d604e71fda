/*
 * Keeps the channel code in one mutable static string, which is empty until assigned.
 */
package com.briderel.constants;

/**
 * 当前渠道号.
 */
public class ChannelInfo {
    public static String channel = "";
}
