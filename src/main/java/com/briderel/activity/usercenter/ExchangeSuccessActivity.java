/*
 * Result screen after a gold-bean exchange. It converts the "exchangeAmt" yuan extra to beans for
 * display, shows the "balance" extra in yuan, and on the go button either opens GoldLottery or
 * just closes, depending on whether the user came from the gold-bean hall.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briderel.activity.QmcBaseActivity;
import com.briderel.activity.gold.GoldLottery;
import com.calmelia.classroom.R;

import roboguice.inject.InjectView;

/**
 * 金豆兑换成功：兑换的金额（exchangeAmt，元，1 元 = 100 金豆）和余额（balance）；
 * 从金豆盘进入（goldLotteryHall）时回到金豆盘，否则打开金豆盘.
 */
public class ExchangeSuccessActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn)
    private Button backFinishBtn;
    @InjectView(R.id.topTitleText)
    private TextView topTitleText;
    @InjectView(R.id.exchangeSuccessAmount)
    private TextView amountText;
    @InjectView(R.id.exchangeSuccessBalance)
    private TextView balanceText;
    @InjectView(R.id.exchangeSuccessGoBtn)
    private Button goBtn;
    private boolean goldLotteryHall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_success_activity);
        Intent intent = getIntent();
        // When true, the user already came from the hall, so closing this screen returns there and
        // no new GoldLottery is started.
        goldLotteryHall = intent.getBooleanExtra("goldLotteryHall", false);
        String amount = intent.getStringExtra("exchangeAmt");
        String balance = intent.getStringExtra("balance");
        topTitleText.setText("兑换成功");
        try {
            // Yuan times 100, rounded: "0.5" becomes 50 and "10" becomes 1000. A null or
            // non-numeric extra throws, which is caught and replaced by the plain text.
            amountText.setText("成功兑换" + Math.round(Double.parseDouble(amount) * 100) + "金豆");
        } catch (Exception e) {
            amountText.setText("兑换成功");
        }
        // No balance line is shown when the extra is missing or empty.
        balanceText.setText(TextUtils.isEmpty(balance) ? "" : "账户余额：" + balance + "元");
        backFinishBtn.setOnClickListener(this);
        goBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the go button opens the hall, and only when the user did not come from it; the back
        // button always just finishes.
        if (v.getId() == R.id.exchangeSuccessGoBtn && !goldLotteryHall) {
            startActivity(new Intent(this, GoldLottery.class));
        }
        finish();
    }
}
