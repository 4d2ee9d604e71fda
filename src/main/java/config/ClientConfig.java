/*
 * A single mutable static version string, empty until other code assigns it.
 */
package config;

/**
 * 客户端信息.
 */
public class ClientConfig {
    public static String version = "";
}
