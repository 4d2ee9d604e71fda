/*
 * Result codes for the six win/draw/loss options; index i and index i + 3 always share a code.
 */
package com.velrevel.activity.lottery.code.jc;

/**
 * 胜平负（0-2）与让球胜平负（3-5）的编码：3 胜、1 平、0 负.
 */
public class RqspfItemNames {

    public static final String[] codes = {"3", "1", "0", "3", "1", "0"};
}
