/*
 * Extracts only the resultStatus value from a raw payment result string and ignores every other
 * part; a null input leaves it as "".
 */
package com.briderel.model;

/**
 * 支付宝支付结果，原文形如 resultStatus={9000};memo={...};result={...}，
 * resultStatus 为 9000 表示支付成功。
 */
public class PayResult {

    private String resultStatus = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each semicolon-separated part is checked, so if resultStatus appears more than once, the
        // last one wins.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Requires the exact key={...} shape. For "resultStatus={9000}" the 14-character prefix is
        // skipped and the final brace is dropped, which gives "9000"; any other shape yields "".
        if (part.startsWith(prefix) && part.endsWith("}")) {
            return part.substring(prefix.length(), part.length() - 1);
        }
        return "";
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
