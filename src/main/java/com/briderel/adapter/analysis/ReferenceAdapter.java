/*
 * Passes the context to AdapterCallbacks and overrides nothing, so it defines no row holders of
 * its own.
 */
package com.briderel.adapter.analysis;

import android.content.Context;

import com.briderel.adapter.AdapterCallbacks;

/**
 * 对阵情报：没有列表行，情报页面在列表尾部（AnalysisReferenceFooter）显示.
 */
public class ReferenceAdapter extends AdapterCallbacks {

    public ReferenceAdapter(Context context) {
        super(context);
    }
}
