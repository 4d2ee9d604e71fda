/*
 * A Serializable type with no fields, so instances carry no data beyond their type.
 */
package com.velrevel.model;

import java.io.Serializable;

/**
 * 推荐模块的当前期次（DataCallback 的期次回调所带）.
 */
public class JdCurrentBatchCodeBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
