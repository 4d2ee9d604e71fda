package com.briderel.constants;

/**
 * 本地保存的配置文件名（在 files/serialization/ 下）.
 */
public class ConfigConstants {

    /** 个人中心功能菜单（服务器下发的 qmFeature） */
    public static final String personalConfigFileName = "personalConfig.bin";
}
