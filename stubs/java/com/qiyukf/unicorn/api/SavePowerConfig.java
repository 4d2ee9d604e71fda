// Stand-in for the QiYu customer-service SDK's power-saving settings.
package com.qiyukf.unicorn.api;

public class SavePowerConfig {
}
