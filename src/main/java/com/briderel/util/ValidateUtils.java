/*
 * Checks user input by pattern and length: mobile numbers, identity numbers with a check digit,
 * real names, account names and passwords. All length checks go through checkLength, which also
 * rejects null. The several methods with the same meaning each delegate to one implementation.
 */
package com.briderel.util;

import java.util.regex.Pattern;
import android.text.TextUtils;

/**
 * 输入校验.
 */
public class ValidateUtils {

    /**
     * Eleven digits starting with 1, with a second digit from 3 to 9; for example "13800000000"
     * matches and "12800000000" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * @return "YES"，或说明哪里不对的提示
     */
    public static String checkIdCard(String text) {
        return isIdCard(text) ? "YES" : "身份证号码不正确";
    }

    /**
     * 15位或18位身份证号，18位的校验最后一位.
     */
    static boolean isIdCard(String text) {
        if (text == null || !ID_CARD.matcher(text).matches()) {
            return false;
        }
        if (text.length() == 15) {
            return true;
        }
        // The regex has already made characters 0 to 16 digits, so each term is a digit times its
        // weight, and the sum mod 11 indexes ID_CHECKS. For example, a sum of 45 gives 45 % 11 =
        // 1, so the last character must be ID_CHECKS.charAt(1), '0'. A lower-case 'x' is
        // upper-cased first so that it compares equal to 'X'.
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(text.charAt(17)) == ID_CHECKS.charAt(sum % 11);
    }

    /**
     * @return "YES"，或说明哪里不对的提示
     */
    public static String validateIdCard(String text) {
        // Stricter than checkIdCard: a 15-digit number fails here with the length message before
        // the checksum is tried.
        if (text == null || text.length() != 18) {
            return "身份证号码长度应为18位";
        }
        return isIdCard(text) ? "YES" : "身份证号码不正确";
    }

    /**
     * 真实姓名：2到20个汉字，可含间隔号"·".
     */
    public static boolean isValidRealName(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5·]{2,20}");
    }

    public static boolean checkLength(String text, int min, int max) {
        return text != null && text.length() >= min && text.length() <= max;
    }

    public static boolean isLengthValid(String text, int min, int max) {
        return checkLength(text, min, max);
    }

    /**
     * 长度在min-max之间，且同时有字母和数字.
     */
    public static boolean isMixedPasswordValid(String text, int min, int max) {
        // Letters here are ASCII A-Z and a-z only; checkLength runs first, so a null text never
        // reaches matches().
        return checkLength(text, min, max) && text.matches(".*[A-Za-z].*") && text.matches(".*\\d.*");
    }

    // 账号：字母、数字、下划线或手机号
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z0-9_]+$");


    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }


    /** 登录账号：用户名或手机号，长度min到max. */
    public static boolean isValidAccount(String account, int min, int max) {
        return checkLength(account, min, max) && ACCOUNT.matcher(account).matches();
    }


    public static boolean isValidUsername(String userName, int min, int max) {
        return isValidAccount(userName, min, max);
    }


    /** 密码：长度min到max，须同时含字母和数字. */
    public static boolean isValidPassword(String password, int min, int max) {
        // TextUtils.isEmpty also rejects the empty string when min is 0.
        if (!checkLength(password, min, max) || TextUtils.isEmpty(password)) {
            return false;
        }
        boolean letter = false;
        boolean digit = false;
        for (char c : password.toCharArray()) {
            // Character.isLetter also counts non-ASCII letters such as Chinese characters, so this
            // accepts more than isMixedPasswordValid; other symbols set neither flag.
            if (Character.isDigit(c)) {
                digit = true;
            } else if (Character.isLetter(c)) {
                letter = true;
            }
        }
        return letter && digit;
    }


    public static boolean isPasswordValid(String password, int min, int max) {
        return isValidPassword(password, min, max);
    }
}
