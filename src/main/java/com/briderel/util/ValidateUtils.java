package com.briderel.util;

/**
 * 输入校验.
 */
public class ValidateUtils {
}
