/*
 * Only forwards the context to OuPeiKellyAdapter, whose rows it uses as they are.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

/**
 * 亚盘凯利指数：各公司的概率、凯利指数与返还率（行与欧赔凯利相同）.
 */
public class YaPanKellyAdapter extends OuPeiKellyAdapter {

    public YaPanKellyAdapter(Context context) {
        super(context);
    }
}
