package com.briderel.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON解析（fastjson），解析失败时返回null.
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String jsonArray, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }
        try {
            return JSON.parseArray(jsonArray, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return json对象中key对应的数组
     */
    public static <T> List<T> parseList(String json, Class<T> clazz, String key) {
        return parseList(getString(key, json), clazz);
    }

    /**
     * @return json对象中key的值的文本，没有时为""
     */
    public static String getString(String key, String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        try {
            JSONObject object = JSON.parseObject(json);
            String value = object == null ? null : object.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getValue(String key, String json) {
        return getString(key, json);
    }
}
