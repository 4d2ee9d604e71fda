// Stand-in for the SwiftPass (switfpass) SDK's MainApplication (not served by any registry here): the trade-type field.
package com.switfpass.pay;

public class MainApplication {
    public static String j = "pay.weixin.app";
}
