/*
 * Runnable that performs one layout fetch for FormatSettingService and passes the raw response
 * string to the owner's deliver method.
 */
package com.briderel.controller.service;

/**
 * 取版式配置：userTable为true时取用户自己的图标配置.
 */
class FormatTableTask implements Runnable {

    final FormatSettingService owner;
    final boolean userTable;
    final String tag;

    FormatTableTask(FormatSettingService owner, boolean userTable, String tag) {
        this.owner = owner;
        this.userTable = userTable;
        this.tag = tag;
    }

    @Override
    public void run() {
        // An exception from the HTTP call or from deliver is printed and swallowed, so no listener
        // hears about it.
        try {
            String response = userTable ? owner.httpCommonInterface.getUserFormatTable()
                    : owner.httpCommonInterface.getFormatTables();
            owner.deliver(response, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
