/*
 * Applies the results of background requests to MoneyDetailActivity on the handler's thread,
 * writing its per-tab arrays, paging fields and flags directly. msg.what selects the case. Code 0
 * shows a loaded page in tab arg1, and code 1 ends a load that brought a code and message instead
 * of a list. Codes 2 and 3 finish a delete with success or error, and codes 4 and 5 fill or reset
 * the lottery-type filter lists. For every code except 2, the finally block dismisses
 * progressDialog whatever the outcome. Code 2 starts a new requestRecords and leaves the dialog
 * for that reply to dismiss.
 */
package com.briderel.activity.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.calmelia.classroom.R;
import com.briderel.util.CommonUtils;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class MoneyDetailHandler extends Handler {
    final MoneyDetailActivity activity;

    MoneyDetailHandler(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            int msgType = msg.what;
            switch (msgType) {
                case 0:
                    this.activity.loadMorePending = true;
                    this.activity.refreshPending = true;
                    // arg1 must be a valid index into listViews, noDataLayouts and tabEnabled.
                    // Otherwise the catch below swallows the out-of-bounds error and the list is
                    // not shown.
                    int tabIndex = msg.arg1;
                    this.activity.listViews[tabIndex].setVisibility(View.VISIBLE);
                    this.activity.noDataLayouts[tabIndex].setVisibility(View.GONE);
                    List recordList = (List) msg.obj;
                    this.activity.showRecordList(recordList, tabIndex);
                    this.activity.finishRefresh();
                    this.activity.tabEnabled[tabIndex] = false;
                    break;

                case 1:
                    // dataPending is cleared only on this path. loadMorePending starts false and
                    // is switched back on below for a rolled-back last page or for page 1.
                    this.activity.dataPending = false;
                    this.activity.loadMorePending = false;
                    this.activity.refreshPending = true;
                    int position1 = msg.arg1;
                    // When the failed request was for the last page, pageNo steps back one. For
                    // example, pageNo 3 with totalPage 3 becomes 2 and load-more is re-armed.
                    if (this.activity.pageNo == this.activity.totalPage) {
                        int page = this.activity.pageNo;
                        int newPage = page - 1;
                        this.activity.pageNo = newPage;
                        this.activity.loadMorePending = true;
                    }

                    // This is checked after the rollback, so pageNo 2 of totalPage 2 drops to 1
                    // and also ends up here.
                    if (this.activity.pageNo == 1) {
                        this.activity.loadMorePending = true;
                    }

                    // The adapter is redrawn before the empty check so the list reflects whatever
                    // rows it still holds.
                    this.activity.adapters[position1].notifyDataSetChanged();
                    Bundle bundle = msg.getData();
                    String msgString = bundle.getString("message");
                    String code = bundle.getString("code");
                    // A null or empty data list swaps the list for the no-data layout, with a
                    // tab-specific message for tabs 0 to 2. Any other tab shows that layout
                    // without setting a message.
                    if (this.activity.adapters[position1].getDataList() != null && this.activity.adapters[position1].getDataList().size() != 0) {
                        this.activity.listViews[position1].setVisibility(View.VISIBLE);
                        this.activity.noDataLayouts[position1].setVisibility(View.GONE);
                    } else {
                        this.activity.listViews[position1].setVisibility(View.GONE);
                        this.activity.noDataLayouts[position1].setVisibility(View.VISIBLE);
                        if (position1 == 0) {
                            this.activity.noDataLayouts[position1].setNoBetDataLayoutShow(R.drawable.record_buy_defult, this.activity.context.getResources().getString(R.string.record_buy_defult_text));
                        } else if (position1 == 1) {
                            this.activity.noDataLayouts[position1].setNoBetDataLayoutShow(R.drawable.record_buy_defult, this.activity.context.getResources().getString(R.string.record_buy_no_winning_text));
                        } else if (position1 == 2) {
                            this.activity.noDataLayouts[position1].setNoBetDataLayoutShow(R.drawable.record_buy_defult, this.activity.context.getResources().getString(R.string.record_buy_wait_win_text));
                        }
                    }

                    this.activity.finishRefresh();
                    // Its return value is ignored here, so unlike code 3 no toast is shown when
                    // handleSpecialPayCode does not handle the code.
                    CommonUtils.handleSpecialPayCode(this.activity.context, code, msgString);
                    break;

                // The delete succeeded. The list reloads from page 1 while the deleted rows are
                // also removed locally at once. autoRefresh returns to true, so
                // MoneyDetailPopupListener accepts the next delete confirmation.
                case 2:
                    this.activity.pageNo = 1;
                    this.activity.requestRecords();
                    this.activity.autoRefresh = true;
                    // removeAll matches by equals and must run before selectedBets.clear below,
                    // because clearing first would leave nothing to remove.
                    this.activity.adapters[this.activity.currentTab].getDataList().removeAll(this.activity.selectedBets);
                    this.activity.adapters[this.activity.currentTab].notifyDataSetChanged();
                    this.activity.setDeleteMode(false);
                    this.activity.delCountText.setText("已选择0项");
                    this.activity.selectedBets.clear();
                    // Scrolls back to the top, in line with the reset to page 1.
                    this.activity.listViews[this.activity.currentTab].setSelection(0);
                    break;

                case 3:
                    // The delete failed. autoRefresh is reset so another delete can be confirmed,
                    // and the message is toasted unless handleSpecialPayCode handles it.
                    this.activity.autoRefresh = true;
                    Bundle bundle1 = msg.getData();
                    String msgString1 = bundle1.getString("message");
                    String code1 = bundle1.getString("code");
                    if (!CommonUtils.handleSpecialPayCode(this.activity.context, code1, msgString1)) {
                        ToastUtils.showToast(this.activity, msgString1);
                    }
                    break;

                case 4:
                    // obj holds the lottery-type codes. A non-empty list goes to initLotteryTypes.
                    // A null or empty list makes the filter fall back to one all-types entry whose
                    // code is "".
                    List lotNumbers = (List) msg.obj;
                    if (lotNumbers != null && lotNumbers.size() != 0) {
                        this.activity.initLotteryTypes(lotNumbers);
                    } else {
                        // When a specific type was being filtered, its picker index becomes -1
                        // because that position no longer exists in the rebuilt one-entry lists.
                        if (!TextUtils.isEmpty(this.activity.lotNos[0])) {
                            this.activity.selectedIndexes[0] = -1;
                        }

                        // lotNoList and lotteryNames are rebuilt together so that the same
                        // position maps a label to its code, as MoneyDetailDropdownListener relies
                        // on.
                        this.activity.lotNoList = new ArrayList<>();
                        this.activity.lotNoList.add("");
                        this.activity.lotteryNames = new ArrayList<>();
                        this.activity.lotteryNames.add("全部彩种");
                    }
                    break;

                case 5:
                    // obj is a result code string. A null obj also skips the reset, because equals
                    // is called on the literal.
                    String requestCode = (String) msg.obj;
                    // only the "1001" result resets the lottery filter to "all"
                    if (!"1001".equals(requestCode)) {
                        break;
                    }
                    if (!TextUtils.isEmpty(this.activity.lotNos[0])) {
                        this.activity.selectedIndexes[0] = -1;
                    }
                    this.activity.lotNoList = new ArrayList<>();
                    this.activity.lotNoList.add("");
                    this.activity.lotteryNames = new ArrayList<>();
                    this.activity.lotteryNames.add("全部彩种");
                    Bundle bundle2 = msg.getData();
                    String msgString2 = bundle2.getString("message");
                    String code2 = bundle2.getString("code");
                    // The return value is ignored, so this failure shows no fallback toast.
                    CommonUtils.handleSpecialPayCode(this.activity.context, code2, msgString2);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (msg.what != 2) {
                CommonUtils.dismissDialog(this.activity.progressDialog);
            }
        }
    }
}
