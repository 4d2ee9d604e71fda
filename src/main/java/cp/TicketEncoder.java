/*
 * Pads a numeric multiple to four digits and returns anything that does not parse untouched.
 */
package cp;

import android.content.Context;

/**
 * 投注号码里的倍数字段：北单注码 {玩法}{1 普通|2 胆拖}{倍数}-{胆#}{场次^} 中的倍数写成 4 位数字（不足补 0），
 * 例如倍数 "5" 写成 "0005"；不是数字时原样写入.
 */
public class TicketEncoder {

    public TicketEncoder(Context context) {
    }

    public String encode(String multiple) {
        try {
            // Trimming turns " 5 " into "0005". %04d is only a minimum width, so 12345 stays
            // "12345" and -5 gives "-005".
            return String.format("%04d", Integer.parseInt(multiple.trim()));
        } catch (RuntimeException e) {
            return multiple;
        }
    }
}
