/*
 * Only forwards the context; every row is built by OuPeiOddsAdapter unchanged.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

/**
 * 亚盘让球盘：各公司初始与即时的上盘、盘口、下盘（行与欧赔赔率相同）.
 */
public class YaPanHandicapAdapter extends OuPeiOddsAdapter {

    public YaPanHandicapAdapter(Context context) {
        super(context);
    }
}
