/*
 * Decodes Base64 text into its raw bytes using Android's default Base64 flags.
 */
package util;

import android.util.Base64;

/**
 * 推荐模块H5传来的文本（Base64）解码.
 */
public class TextCodec {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
