/*
 * Builds a two-page account screen inside SlidingView. The info page is filled once in onCreate
 * from the saved user, and the record page is a list backed by PersonBattledAdapter. The record
 * query runs only when the second page is first selected, either from the page listeners or
 * directly when the intent asks to open that page. recordLoaded guards against repeat requests,
 * and a failed query clears the list, shows the empty text and an error popup, and allows a later
 * retry.
 */
package com.briderel.activity.usercenter.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.calmelia.classroom.R;
import com.briderel.activity.QmcBaseActivity;
import com.briderel.adapter.PersonBattledAdapter;
import com.briderel.component.CommonPopWindow;
import com.briderel.component.SlidingView;
import com.briderel.model.PersonExpertValueBean;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserAccountBean;
import com.briderel.model.UserBean;
import com.briderel.util.CommonUtils;
import com.briderel.util.JsonUtils;
import com.briderel.util.PublicMethod;
import com.briderel.util.UserSessionStore;

import http.HttpCommonInterface;
import roboguice.inject.InjectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户中心：两页，“个人资料”（账号、昵称、手机、实名与银行卡，取自保存的用户）与“购彩战绩”
 * （各彩种的中奖金额与名次，第一次翻到该页时向服务器查询）。state 为 "two" 时直接打开战绩页.
 */
public class PersonalCenterActivity extends QmcBaseActivity implements View.OnClickListener {

    @InjectView(R.id.backFinishBtn) private Button backButton;
    @InjectView(R.id.topImageViewUp) private View topImageView;
    @InjectView(R.id.topTitleText) private TextView topTitleText;
    @InjectView(R.id.topCenterLayout) private View topCenterLayout;
    @InjectView(R.id.topCenterTitle) private TextView topCenterTitle;
    @InjectView(R.id.personalCenterLayout) private LinearLayout pagesLayout;

    @Inject private UserSessionStore userUtils;
    @Inject private PublicMethod publicMethod;
    @Inject private HttpCommonInterface httpCommonInterface;
    @Inject private CommonPopWindow commonPopWindow;

    /**
     * Created with the field; its views are built in onCreate by initViews after the pages are
     * inflated.
     */
    private final SlidingView slidingView = new SlidingView(this);
    private PersonBattledAdapter recordAdapter;
    private TextView recordEmptyText;
    private ProgressDialog progressDialog;
    /**
     * Set before a query starts, so repeated page switches don't launch duplicates. It is reset
     * only when the query fails.
     */
    private boolean recordLoaded = false;
    private RecordTask recordTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_main);
        topImageView.setVisibility(View.GONE);
        topTitleText.setVisibility(View.GONE);
        topCenterLayout.setVisibility(View.VISIBLE);
        topCenterTitle.setText("账户中心");
        backButton.setOnClickListener(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Both pages are inflated without a parent and passed to slidingView.initViews together
        // with pagesLayout.
        View infoPage = inflater.inflate(R.layout.personal_center_info, null);
        View recordPage = inflater.inflate(R.layout.personal_center_record, null);
        // The info page is filled once here. Later changes to the saved user appear only after the
        // screen is recreated.
        showUserInfo(infoPage, userUtils.loadUser());
        recordAdapter = new PersonBattledAdapter(this, publicMethod);
        ((ListView) recordPage.findViewById(R.id.recordListView)).setAdapter(recordAdapter);
        recordEmptyText = (TextView) recordPage.findViewById(R.id.recordEmptyText);

        List<View> pages = new ArrayList<View>();
        pages.add(infoPage);
        pages.add(recordPage);
        slidingView.initViews(new String[]{"个人资料", "购彩战绩"}, pages, pagesLayout, 15,
                new int[]{getResources().getColor(R.color.jc_xi_data_text), getResources().getColor(R.color.slidingView_title_color)});
        slidingView.setTitleHeight(40.0F);
        slidingView.setCursor(publicMethod.getScreenWidth() / 2, 0, R.drawable.comm_corsor);
        slidingView.setPageListener(new PersonalCenterPageListener(this));
        slidingView.setPageChangeListener(new PersonalCenterPageChangeListener(this));
        // Opening straight on the second page also starts the query here. If a page listener calls
        // onSecondPageSelected as well, recordLoaded makes that call a no-op.
        if ("two".equals(getIntent().getStringExtra("state"))) {
            slidingView.setCurrentPage(1);
            onSecondPageSelected();
        }
    }

    private void showUserInfo(View page, UserBean user) {
        // With no saved user, the info rows keep the text from the layout.
        if (user == null) {
            return;
        }
        // A missing account bean is replaced by an empty one, so every account row falls back to
        // 未设置.
        UserAccountBean account = user.getUserAccountBean() != null ? user.getUserAccountBean() : new UserAccountBean();
        setRow(page, R.id.infoUserName, user.getUserName());
        setRow(page, R.id.infoNickName, account.getNickName());
        setRow(page, R.id.infoPhone, account.getMobileId());
        setRow(page, R.id.infoRealName, account.getName());
        // The bank row is filled only when a card number exists, as bank name, a space, then the
        // number. Otherwise it shows 未设置.
        setRow(page, R.id.infoBank, TextUtils.isEmpty(account.getBankNo()) ? "" : account.getBankName() + " " + account.getBankNo());
    }

    private void setRow(View page, int id, String value) {
        ((TextView) page.findViewById(id)).setText(TextUtils.isEmpty(value) ? "未设置" : value);
    }

    /**
     * 翻到战绩页：第一次时查询.
     */
    void onSecondPageSelected() {
        UserBean user = userUtils.loadUser();
        // Nothing happens without a saved user, and recordLoaded stays false so a later visit can
        // still try.
        if (recordLoaded || user == null) {
            return;
        }
        recordLoaded = true;
        progressDialog = CommonUtils.showLoadingDialog(this);
        recordTask = new RecordTask();
        recordTask.execute(user.getUserno());
    }

    @Override
    protected void onDestroy() {
        if (recordTask != null) {
            // cancel(false) lets a running request finish, but AsyncTask skips onPostExecute for a
            // cancelled task, so no UI is touched after destruction.
            recordTask.cancel(false);
        }
        // Dismissed before super.onDestroy. progressDialog is still null here if no query ever
        // ran.
        CommonUtils.dismissDialog(progressDialog);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backFinishBtn) {
            finish();
        }
    }

    /** 查询购彩战绩. */
    class RecordTask extends AsyncTask<String, Void, ReturnBean> {
        @Override
        protected ReturnBean doInBackground(String... params) {
            return JsonUtils.fromJson(httpCommonInterface.queryUserRecord(params[0]), ReturnBean.class);
        }

        @Override
        protected void onPostExecute(ReturnBean bean) {
            CommonUtils.dismissDialog(progressDialog);
            // A failure or a null parse yields an empty list, so the old rows are cleared and the
            // empty text appears.
            List<PersonExpertValueBean> list = bean != null && "0000".equals(bean.getErrorCode())
                    ? JsonUtils.parseList(bean.getResult(), PersonExpertValueBean.class) : null;
            recordAdapter.setItems(list == null ? new ArrayList<PersonExpertValueBean>() : list);
            recordAdapter.notifyDataSetChanged();
            recordEmptyText.setVisibility(recordAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            if (bean == null || !"0000".equals(bean.getErrorCode())) {
                // Cleared so that the next selection of the record page retries the query.
                recordLoaded = false;
                commonPopWindow.setContent("温馨提示", bean == null ? "网络异常" : bean.getMessage());
                // The error popup shows a single button labelled 我知道了, with the right button
                // hidden.
                commonPopWindow.setRightButtonVisible(false);
                commonPopWindow.setLeftButtonText("我知道了");
                commonPopWindow.setOnButtonClickListener(new PersonalCenterDialogCallback(PersonalCenterActivity.this));
                commonPopWindow.showAt(pagesLayout);
            }
        }
    }
}
