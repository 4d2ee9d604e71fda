/*
 * Applies account-detail query results to the activity's per-tab views on the main thread. The
 * message's arg1 is the tab index into the parallel listViews, noDataLayouts, valueViews and
 * adapters arrays. Its what value picks one of two paths. With 0, obj holds a list of row maps and
 * the tab is filled and its total shown. With 1, the data bundle holds "message" and "code"
 * strings, and the tab shows either its existing rows or the empty layout. Both paths write the
 * activity's paging flags directly, and any exception is caught and printed so handleMessage never
 * throws.
 */
package com.briderel.activity.usercenter.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 接收数据接口返回的结果Handler
 */
class AccountDetailHandler extends Handler {

    /**
     * Activity whose fields and views each message reads and changes directly; nothing is copied
     * into the handler.
     */
    private final PersonAccountDetailActivity activity;

    AccountDetailHandler(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The unchecked warning comes from casting msg.obj to a list of maps in the what == 0 path.
     */
    @SuppressWarnings({"unchecked"})
    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        CharSequence tips = (CharSequence) data.get("msg");
        try {
            // An arg1 outside the arrays' range throws inside the try, so it is only printed and
            // no view changes.
            int tempTab = msg.arg1;
            switch (msg.what) {
                case 0:
                    activity.incrementPage = true;
                    activity.firstLoad = true;
                    activity.listViews[tempTab].setVisibility(View.VISIBLE);
                    activity.noDataLayouts[tempTab].setVisibility(View.GONE);
                    // The sender must put a List<Map<String, Object>> in obj; any other type fails
                    // this cast, and the rest of this case is skipped.
                    List<Map<String, Object>> lotteryPayList = (List<Map<String, Object>>) msg.obj;

                    /**
                     * 现金账户 总金额需除以100
                     */
                    if (tempTab != 0) {
                        // Tab 0 gets no total. Other tabs show totalAmount with two decimals plus
                        // currencyUnit. If goldLottery is false the value is divided by 100, so
                        // "12345" shows 123.45; if true it shows as "12345.00". A null or empty
                        // totalAmount shows 0.00. A non-numeric one throws, so setListItem and
                        // finishRefresh do not run.
                        DecimalFormat df = new DecimalFormat("0.00");
                        if (activity.totalAmount != null
                                && !"".equals(activity.totalAmount)) {
                            if (activity.goldLottery) {
                                activity.valueViews[tempTab].setText(
                                        df.format(Double.parseDouble(activity.totalAmount))
                                                + activity.currencyUnit);
                            } else {
                                activity.valueViews[tempTab].setText(df.format(Double
                                        .parseDouble(activity.totalAmount) / 100)
                                        + activity.currencyUnit);
                            }
                        } else {
                            activity.valueViews[tempTab].setText(df.format(0)
                                    + activity.currencyUnit);
                        }
                    }
                    // The raw list from obj is handed on unchanged together with the tab index.
                    activity.setListItem(tempTab, lotteryPayList);
                    activity.finishRefresh();
                    break;
                case 1:
                    activity.incrementPage = false;
                    activity.firstLoad = true;
                    // When pageNo has reached totalPages it steps back by one and incrementPage is
                    // set. For example, pageNo 3 with totalPages 3 becomes 2.
                    if (activity.pageNo == activity.totalPages) {
                        activity.pageNo = activity.pageNo - 1;
                        activity.incrementPage = true;
                    }

                    // This check sees pageNo after the step above. With pageNo 1 and totalPages 1,
                    // pageNo has already become 0, so this branch does not match.
                    if (activity.pageNo == 1) {
                        activity.incrementPage = true;
                    }
                    Bundle b = msg.getData();
                    String msgStr = b.getString("message");
                    String code = b.getString("code");
                    activity.finishRefresh();
                    // An adapter list that is null or empty hides the list and shows the empty
                    // layout; otherwise the rows already loaded stay visible.
                    if (activity.adapters[tempTab].getDataList() == null
                            || (activity.adapters[tempTab].getDataList() != null
                            && activity.adapters[tempTab].getDataList().size() == 0)) {
                        activity.listViews[tempTab].setVisibility(View.GONE);
                        activity.noDataLayouts[tempTab].setVisibility(View.VISIBLE);
                        // Tab 1 in goldLottery mode uses its own empty-state text; every other
                        // case uses the default text, with the same image in both.
                        if (activity.goldLottery && tempTab == 1) {
                            activity.noDataLayouts[tempTab].setNoBetDataLayoutShow(
                                    R.drawable.record_buy_defult,
                                    activity.context.getResources().getString(
                                            R.string.account_detail_no_exchange_text));
                        } else {
                            activity.noDataLayouts[tempTab].setNoBetDataLayoutShow(
                                    R.drawable.record_buy_defult,
                                    activity.context.getResources().getString(
                                            R.string.account_detail_defult_text));
                        }
                    } else {
                        activity.listViews[tempTab].setVisibility(View.VISIBLE);
                        activity.noDataLayouts[tempTab].setVisibility(View.GONE);

                    }
                    activity.refreshing = false;
                    activity.adapters[tempTab].notifyDataSetChanged();
                    // Closes the loading dialog that the refresh and time-pick listeners keep in
                    // progressDialog before they query.
                    CommonUtils.dismissDialog(activity.progressDialog);
                    // In this path, non-zero tabs reset their total to 0.00 followed by the unit.
                    if (tempTab != 0) {
                        activity.valueViews[tempTab].setText("0.00"
                                + activity.currencyUnit);
                    }

                    // The bundle's code and message reach handleSpecialPayCode only after every
                    // view update above.
                    CommonUtils.handleSpecialPayCode(
                            activity.context, code, msgStr);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
