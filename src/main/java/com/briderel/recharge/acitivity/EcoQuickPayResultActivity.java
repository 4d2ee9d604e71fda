/*
 * Shows the outcome of a quick payment: the amount, order id and pay time come from the starting
 * Intent and are written into bound views. onCreate binds the views, loads the extras and then
 * fills the views, in that order. Leaving through the back button, the confirm button or the
 * hardware back key sets RESULT_OK and finishes.
 */
package com.briderel.recharge.acitivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briderel.activity.QmcBaseActivity;

import com.calmelia.classroom.R;

public class EcoQuickPayResultActivity extends QmcBaseActivity implements View.OnClickListener {

    @BindView(R.id.backFinishBtn)
    protected Button backFinishBtn;

    @BindView(R.id.amountTv)
    protected TextView amountTv;

    @BindView(R.id.payTimeTv)
    protected TextView payTimeTv;

    @BindView(R.id.orderIdTv)
    protected TextView orderIdTv;

    @BindView(R.id.confirmBtn)
    protected Button confirmBtn;

    /**
     * These stay empty until loadIntentExtras runs; getStringExtra returns null for a missing key,
     * so after onCreate they may be null rather than empty.
     */
    private String payTime = "";
    private String amount = "";
    private String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ecoquickpay_result_layout);
        ButterKnife.bind(this);

        // The extras are read before initViews because initViews and showFormattedPayTime read
        // these fields.
        loadIntentExtras();

        initViews();
    }

    private void loadIntentExtras() {
        payTime = getIntent().getStringExtra("payTime");
        amount = getIntent().getStringExtra("amount");
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initViews() {
        backFinishBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

        // The amount is shown as received, with the yuan sign appended and no number formatting.
        amountTv.setText(amount + "元");
        orderIdTv.setText(orderId);
        showFormattedPayTime();
    }

    // Turns a compact timestamp (yyyyMMddHHmmss) into "yyyy-MM-dd HH:mm:ss"
    private void showFormattedPayTime() {
        if (TextUtils.isEmpty(payTime)) {
            return;
        }
        try {
            StringBuilder timeBuilder = new StringBuilder(payTime);
            // Each insert shifts the later characters by one, so the offsets step by three (two
            // digits plus the new separator): 4, 7, 10, 13, 16. A 14-character yyyyMMddHHmmss
            // value thus becomes the 19-character yyyy-MM-dd HH:mm:ss.
            timeBuilder.insert(4, "-");
            timeBuilder.insert(7, "-");
            timeBuilder.insert(10, " ");
            timeBuilder.insert(13, ":");
            timeBuilder.insert(16, ":");
            String formattedPayTime = timeBuilder.toString();
            payTimeTv.setText(formattedPayTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.backFinishBtn || viewId == R.id.confirmBtn) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Treats the hardware back key the same as the two buttons, so the caller receives
        // RESULT_OK on each of these exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回
            setResult(RESULT_OK);
            finish();
        }
        // Returns false for every key, back included, without calling the superclass.
        return false;
    }

}
