// Stand-in for the QiYu customer-service SDK's UI settings.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public boolean hideAudio;
}
