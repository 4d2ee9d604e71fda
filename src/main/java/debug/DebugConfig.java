/*
 * One mutable static switch, false until other code sets it.
 */
package debug;

/**
 * 调试输出开关（默认关闭）.
 */
public class DebugConfig {

    public static boolean enabled = false;
}
