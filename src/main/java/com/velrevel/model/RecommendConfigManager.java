/*
 * Lazily builds one shared instance on the first getInstance call; the method is synchronized, so
 * threads racing to make the first call still share one object.
 */
package com.velrevel.model;

/**
 * 推荐模块的配置（单例）.
 */
public class RecommendConfigManager {

    private static RecommendConfigManager instance;

    public static synchronized RecommendConfigManager getInstance() {
        if (instance == null) {
            instance = new RecommendConfigManager();
        }
        return instance;
    }
}
