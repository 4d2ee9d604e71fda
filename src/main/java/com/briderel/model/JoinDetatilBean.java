package com.briderel.model;

/**
 * 合买详情.
 */
public class JoinDetatilBean {

}
