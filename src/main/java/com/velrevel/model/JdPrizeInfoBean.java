/*
 * A Serializable type with no fields, so only its type carries meaning when it is passed along.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 推荐模块的一条开奖信息（DataCallback 的开奖信息回调所带）.
 */
public class JdPrizeInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
