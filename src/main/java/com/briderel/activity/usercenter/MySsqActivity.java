/*
 * Shows the current issue of the gold-bean double-colour ball game and opens the betting screen in
 * gold mode. In onCreate it registers with LotteryService for prize-info and error callbacks, then
 * requests the batch code under its own request tag. The reply fills the issue label. An expired
 * issue or any error is passed to the handler as a message, and both listeners are removed again
 * in onDestroy.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.component.CommonPopWindow;
import com.briderel.controller.service.LotteryService;
import com.briderel.model.CurrentBatchCodeBean;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.ReturnBean;
import com.calmelia.classroom.R;
import com.google.inject.Inject;

import app.lottery.callback.ErrorListener;
import app.lottery.callback.PrizeInfoListener;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 我的金豆双色球：当前期号及是否已过投注截止（已到期），用金豆投注当前期.
 * 期号查询出错时弹出提示（特殊支付码按 CommonUtils.handleSpecialPayCode 处理）.
 */
public class MySsqActivity extends QmcBaseActivity implements View.OnClickListener, PrizeInfoListener, ErrorListener {

    /**
     * Request tag checked in onBatchCodeWithIndex, so batch-code replies carrying any other tag
     * are ignored.
     */
    private static final String BATCH_REQUEST = "MySsqBatchCode";
    @InjectView(R.id.mySsqParentLayout)
    LinearLayout parentLayout;
    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.mySsqBatchCode)
    TextView batchCodeText;
    @InjectView(R.id.mySsqExpiryStatus)
    TextView expiryStatusText;
    @InjectView(R.id.mySsqExpiredTip)
    View expiredTipView;
    @InjectView(R.id.mySsqBetBtn)
    private Button betBtn;
    @Inject
    CommonPopWindow commonPopWindow;
    @Inject
    private LotteryService lotteryService;
    /**
     * Receives message 1 when the issue has expired, and message 2 with the error text and code in
     * its data.
     */
    private final Handler handler = new MySsqHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_ssq_activity);
        topTitleText.setText("我的金豆双色球");
        backFinishBtn.setOnClickListener(this);
        betBtn.setOnClickListener(this);
        lotteryService.addPrizeInfoListener(this);
        lotteryService.addErrorListener(this);
        lotteryService.getBatchCodeTime("1001", "1", BATCH_REQUEST);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backFinishBtn) {
            finish();
        } else if (v.getId() == R.id.mySsqBetBtn) {
            Intent intent = new Intent(this, Ssq.class);
            intent.putExtra("goldLottery", true);
            intent.putExtra("isGoldBuy", true);
            startActivity(intent);
        }
    }

    final void showPromptDialog(String title, String content, boolean okMode, String okText, String cancelText) {
        // An already showing popup is closed first, so the shared window is reconfigured and shown
        // once instead of keeping the old text.
        if (commonPopWindow.isShowing()) {
            commonPopWindow.dismiss();
        }
        commonPopWindow.setOkMode(okMode);
        commonPopWindow.setTitleAndContent(title, content);
        commonPopWindow.setConfirmText(okText);
        commonPopWindow.setCancelText(cancelText);
        // A fresh MySsqPopupListener is set on every call, replacing whatever listener the shared
        // window held before.
        commonPopWindow.setListener(new MySsqPopupListener(this));
        commonPopWindow.show(parentLayout);
    }

    /** position 为距截止的秒数，不大于 0 即已到期. */
    @Override
    public void onBatchCodeWithIndex(final CurrentBatchCodeBean codeBean, final int position, String requestCode) {
        if (!BATCH_REQUEST.equals(requestCode)) {
            return;
        }
        // View changes are posted with runOnUiThread, so they run on the main thread whichever
        // thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null bean still updates the label, showing 第--期.
                batchCodeText.setText("第" + (codeBean == null ? "--" : codeBean.getBatchCode()) + "期");
                expiryStatusText.setText("投注中");
            }
        });
        // The expiry check runs after the label update is posted. Zero or negative seconds send
        // message 1, while a positive count leaves the screen showing 投注中.
        if (position <= 0) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void errorCallBack(String message, String code, String detail, String requestCode) {
        // Every error is forwarded regardless of requestCode. Only message and code are copied
        // into the message data, and detail is dropped.
        Message msg = handler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("code", code);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    /**
     * Required by PrizeInfoListener. This screen reacts only to onBatchCodeWithIndex, so the other
     * callbacks are left empty.
     */
    @Override
    public void onPrizeList(List<PrizeInfoBean> list, String errorTitle, String errorMessage) {
    }

    @Override
    public void onBatchCode(CurrentBatchCodeBean codeBean, String errorMessage) {
    }

    @Override
    public void onPrizeResult(ReturnBean returnBean, String errorMessage) {
    }

    @Override
    public void onPrizeQuery(String queryState, ReturnBean returnBean) {
    }

    @Override
    public void onPrizeQueryDetail(String clickCount, ReturnBean returnBean, String errorMessage) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the service so callbacks stop reaching a destroyed activity.
        lotteryService.removeListener(this);
        lotteryService.removeErrorListener(this);
    }
}
