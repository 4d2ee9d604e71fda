// Stand-in for the Umeng share SDK's Config (not served by any registry here): the progress dialog the
// SDK would show while sharing.
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
