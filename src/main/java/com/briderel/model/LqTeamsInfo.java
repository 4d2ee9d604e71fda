package com.briderel.model;

/**
 * 竞彩篮球一场对阵（篮球区域按其调用补齐字段；足球这边只作为类型出现在 AgainstDataListener 里）.
 */
public class LqTeamsInfo extends BaseBean {

    private static final long serialVersionUID = 1L;
}
