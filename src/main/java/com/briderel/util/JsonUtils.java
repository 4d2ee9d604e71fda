/*
 * Wraps fastjson so parsing never throws: object and list parsers return null on empty or bad
 * input, getString returns "", and the group and map parsers return empty collections. Many
 * methods are aliases. The key-based ones first take a field's text with getString and then parse
 * that text, so a missing key passes along as "" and ends as null.
 */
package com.briderel.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON解析（fastjson），解析失败时返回null.
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Malformed text or a type mismatch throws inside fastjson and is turned into null
            // here.
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    /** json对象中key的值（一个对象）解析成clazz. */
    public static <T> T fromJsonByKey(String key, String json, Class<T> clazz) {
        // Key "data" on {"data":{...}} parses the inner object; a missing key gives "", so the
        // result is null.
        return parseObject(getString(key, json), clazz);
    }

    public static <T> List<T> parseArray(String jsonArray, Class<T> clazz) {
        return parseList(jsonArray, clazz);
    }

    public static <T> List<T> parseList(String jsonArray, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonArray)) {
            // Empty input gives null, not an empty list, so callers must check before iterating.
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
    /**
     * 分组的数组 [[{...},{...}],[{...}]]，每组一个列表；解析不了时为空列表.
     */
    public static <T> List<List<T>> parseGroupList(String json, Class<T> clazz) {
        // Each element is turned back into text with getString and parsed as its own array, so
        // [[a,b],[c]] gives two lists of sizes 2 and 1. A failure partway keeps the groups already
        // added.
        List<List<T>> groups = new java.util.ArrayList<List<T>>();
        try {
            com.alibaba.fastjson.JSONArray array = JSON.parseArray(json);
            for (int i = 0; array != null && i < array.size(); i++) {
                groups.add(JSON.parseArray(array.getString(i), clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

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
            // getString turns a nested object or array into its JSON text, which is what lets
            // fromJsonByKey and the key-based parseList parse it further.
            String value = object == null ? null : object.getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 二维数组（按日期分组的比赛等）.
     */
    public static <T> List<List<T>> parseGroupedList(String json, Class<T> clazz) {
        // Gives the same result as parseGroupList; empty input returns early, and a failed parse
        // is caught, so the list comes back empty or partly filled.
        List<List<T>> groups = new ArrayList<List<T>>();
        if (TextUtils.isEmpty(json)) {
            return groups;
        }
        try {
            JSONArray array = JSON.parseArray(json);
            for (int i = 0; i < array.size(); i++) {
                groups.add(JSON.parseArray(array.getString(i), clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groups;
    }

    public static String getJsonValue(String key, String json) {
        return getString(key, json);
    }

    /**
     * json对象（key为彩种编号）解析为有序的map，只保留keys中有的编号；解析失败时为空map.
     */
    public static <T> Map<String, T> parseMap(String json, Class<T> clazz, Map<String, String> keys) {
        Map<String, T> map = new LinkedHashMap<String, T>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            // OrderedField keeps the JSON key order, and the LinkedHashMap preserves it, so
            // entries come out in the order they appear in the text.
            JSONObject object = JSON.parseObject(json, Feature.OrderedField);
            for (String key : object.keySet()) {
                // A null keys keeps every entry; otherwise only its key set matters. Keys {"1001"}
                // applied to an object with "1001" and "2001" keep one entry.
                if (keys == null || keys.containsKey(key)) {
                    map.put(key, object.getObject(key, clazz));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String getValue(String key, String json) {
        return getString(key, json);
    }


    public static <T> T parse(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }
}
