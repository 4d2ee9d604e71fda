package com.briderel.activity.lottery.code.jc.zq;

/**
 * 足球注码的类型：投注页适配器只持有这一字段（注码由各适配器自己拼写）.
 */
public class FootballCode {
}
