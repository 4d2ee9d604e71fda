/*
 * Renders one match's profit-and-loss analysis into an inflated layout. Every constructor inflates
 * and caches the views, then setData stores the lottery and event ids and fills the sections from
 * a ProfitLossBean. The win, draw and loss rows show odds, traded amount and a rounded,
 * sign-colored profit value, and their amounts are summed into the deal total. The clash, hot,
 * trade and odds blocks show per-outcome percentages and a preference. The ids stored by setData
 * are reused by the click handler for statistics tags and for the ranking screen, so setData has
 * to run before those clicks carry real ids.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.controller.service.ZqAnalysisDataService;

import roboguice.RoboGuice;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.lottery.jc.analysis.BiFaBusinessRankingActivity;
import com.briderel.constants.AppConstants;
import com.briderel.model.analysis.BrokenLineBean;
import com.briderel.model.analysis.ProfitLossBean;
import com.briderel.util.PublicMethod;
import com.briderel.util.StatisticsUtil;

import java.math.BigDecimal;

public class AnalysisProfitAndLossLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Kept from the constructor and used to inflate, read resources, start activities, log events
     * and reach the RoboGuice injector.
     */
    private Context context;
    private AnalysisChartBrokenLineLayout chartBrokenLineLayout;
    private TextView noGalleryView, dealAmount, currentRanking, winPrice, winVolume, winProfitLoss, levelPrice,
            levelVolume, levelProfitLoss, failPrice, failVolume, failProfitLoss, JFWin, JFLevel,
            JFFail, JFPrefer, RQWin, RQLevel, RQFail, RQPrefer, JYWin, JYLevel, JYFail, JYPrefer,
            PLWin, PLLevel, PLFail, PLPrefer, letWin, letPing, letFail, describeText, biFaHelp, keyContrastHelp, nKeyTips;
    /**
     * These stay empty until setData runs. eventKey joins the two ids with a comma, for example
     * "1,12345", and tags both help-click statistics events.
     */
    private String lottId = "", eventId = "", eventKey = "";

    public AnalysisProfitAndLossLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AnalysisProfitAndLossLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AnalysisProfitAndLossLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated with this view as parent, so its children hang directly under this
     * LinearLayout. Every field must be cached before setData, because initViewData writes to them
     * without null checks. Only the two help icons and the ranking text take clicks.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.analysis_profit_and_loss_layout, this);
        chartBrokenLineLayout = findViewById(R.id.brokenLineLayout);
        noGalleryView = findViewById(R.id.noGalleryView);
        dealAmount = findViewById(R.id.dealAmount);
        currentRanking = findViewById(R.id.currentRanking);
        winPrice = findViewById(R.id.winPrice);
        winVolume = findViewById(R.id.winVolume);
        winProfitLoss = findViewById(R.id.winProfitLoss);
        levelPrice = findViewById(R.id.levelPrice);
        levelVolume = findViewById(R.id.levelVolume);
        levelProfitLoss = findViewById(R.id.levelProfitLoss);
        failPrice = findViewById(R.id.failPrice);
        failVolume = findViewById(R.id.failVolume);
        failProfitLoss = findViewById(R.id.failProfitLoss);
        JFWin = findViewById(R.id.JFWin);
        JFLevel = findViewById(R.id.JFLevel);
        JFFail = findViewById(R.id.JFFail);
        JFPrefer = findViewById(R.id.JFPrefer);
        RQWin = findViewById(R.id.RQWin);
        RQLevel = findViewById(R.id.RQLevel);
        RQFail = findViewById(R.id.RQFail);
        RQPrefer = findViewById(R.id.RQPrefer);
        JYWin = findViewById(R.id.JYWin);
        JYLevel = findViewById(R.id.JYLevel);
        JYFail = findViewById(R.id.JYFail);
        JYPrefer = findViewById(R.id.JYPrefer);
        PLWin = findViewById(R.id.PLWin);
        PLLevel = findViewById(R.id.PLLevel);
        PLFail = findViewById(R.id.PLFail);
        PLPrefer = findViewById(R.id.PLPrefer);
        letWin = findViewById(R.id.letWin);
        letPing = findViewById(R.id.letPing);
        letFail = findViewById(R.id.letFail);
        describeText = findViewById(R.id.describeText);
        biFaHelp = findViewById(R.id.biFaHelp);
        keyContrastHelp = findViewById(R.id.keyContrastHelp);
        nKeyTips = findViewById(R.id.nKeyTips);
        biFaHelp.setOnClickListener(this);
        keyContrastHelp.setOnClickListener(this);
        currentRanking.setOnClickListener(this);
    }

    public void setData(ProfitLossBean data, String lottId, String eventId) {
        // Any runtime exception while filling the views is printed and swallowed. A bad bean
        // therefore leaves the views partly updated instead of crashing the screen. The ids are
        // stored first, so clicks still use them even if filling fails.
        try {
            this.lottId = lottId;
            this.eventId = eventId;
            eventKey = lottId + "," + eventId;
            initViewData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewData(ProfitLossBean data) {
        // For a null bean the chart is hidden and the empty placeholder shown. Nothing else is
        // touched, so texts from an earlier call stay as they were.
        if (data == null) {
            chartBrokenLineLayout.setVisibility(GONE);
            noGalleryView.setVisibility(VISIBLE);
        } else {
            // The same placeholder appears when only the chart volume is missing, but the rest of
            // the bean is still filled in.
            if (data.getVolume() == null) {
                chartBrokenLineLayout.setVisibility(GONE);
                noGalleryView.setVisibility(VISIBLE);
            } else {
                chartBrokenLineLayout.setVisibility(VISIBLE);
                noGalleryView.setVisibility(GONE);
                setVolumeData(data.getVolume());
            }
            // A null or empty ranking shows a placeholder rank text instead of leaving the view
            // blank.
            currentRanking.setText(TextUtils.isEmpty(data.getRanking()) ? "第--名" : data.getRanking());
            // Running total of the win, draw and loss amounts. A missing row adds nothing, and an
            // unparsable amount adds 0 through getAmount.
            float totalAmount = 0;
            if (data.getWin() != null) {
                winPrice.setText(data.getWin().getLastOdds());
                winVolume.setText(data.getWin().getAmount());
                // The raw profit string is rounded to a whole number and wrapped in sign-dependent
                // color markup before it is shown.
                Spanned winPlus = getHandleSpanned(data.getWin().getWinLoss());
                if (winPlus != null) {
                    winProfitLoss.setText(winPlus);
                }
                totalAmount = getAmount(data.getWin().getAmount());
            }
            if (data.getDraw() != null) {
                levelPrice.setText(data.getDraw().getLastOdds());
                levelVolume.setText(data.getDraw().getAmount());
                Spanned drawPlus = getHandleSpanned(data.getDraw().getWinLoss());
                if (drawPlus != null) {
                    levelProfitLoss.setText(drawPlus);
                }
                totalAmount += getAmount(data.getDraw().getAmount());
            }
            if (data.getLoss() != null) {
                failPrice.setText(data.getLoss().getLastOdds());
                failVolume.setText(data.getLoss().getAmount());
                Spanned lossPlus = getHandleSpanned(data.getLoss().getWinLoss());
                if (lossPlus != null) {
                    failProfitLoss.setText(lossPlus);
                }
                totalAmount += getAmount(data.getLoss().getAmount());
            }
            // The cast truncates. For example 100.5 + 0 + 200 = 300.5 shows 300, while a total
            // below 1, such as 0.4, becomes 0 and shows "--" instead of a number.
            int amountInt = (int)totalAmount;
            String amountDesc = amountInt != 0 ? String.format(getResources().getString(R.string.jc_analysis_profit_loss_text), amountInt) :
                    String.format(getResources().getString(R.string.jc_analysis_profit_loss_text), "--");
            dealAmount.setText(amountDesc);
            // 是否显示n重能力对比提示
            if (("1".equals(lottId) || "5".equals(lottId)) & data.getJcOnSale()) {
                nKeyTips.setVisibility(VISIBLE);
            }
            if (data.getClash() != null) {
                JFWin.setText(data.getClash().getWinPer());
                JFLevel.setText(data.getClash().getDrawPer());
                JFFail.setText(data.getClash().getLossPer());
                JFPrefer.setText(data.getClash().getPrefer());
            }
            if (data.getHot() != null) {
                RQWin.setText(data.getHot().getWinPer());
                RQLevel.setText(data.getHot().getDrawPer());
                RQFail.setText(data.getHot().getLossPer());
                RQPrefer.setText(data.getHot().getPrefer());
            }
            if (data.getTrade() != null) {
                JYWin.setText(data.getTrade().getWinPer());
                JYLevel.setText(data.getTrade().getDrawPer());
                JYFail.setText(data.getTrade().getLossPer());
                JYPrefer.setText(data.getTrade().getPrefer());
            }
            if (data.getOdds() != null) {
                // A let-ball of "0" leaves the three let labels unchanged. Any other value, for
                // example "-1", is shown as "(-1)" in all three.
                if (!"0".equals(data.getOdds().getLetBall())) {
                    letWin.setText("(" + data.getOdds().getLetBall() + ")");
                    letPing.setText("(" + data.getOdds().getLetBall() + ")");
                    letFail.setText("(" + data.getOdds().getLetBall() + ")");
                }
                PLWin.setText(data.getOdds().getWinPer());
                PLLevel.setText(data.getOdds().getDrawPer());
                PLFail.setText(data.getOdds().getLossPer());
                PLPrefer.setText(data.getOdds().getPrefer());
            }
            // The description is rendered as HTML. An empty or null text keeps whatever was shown
            // before.
            if (!TextUtils.isEmpty(data.getText())) {
                describeText.setText(Html.fromHtml(data.getText()));
            }
        }
    }

    /** 直播轮询：重新请求盈亏数据. */
    public void getData() {
        // Returns nothing itself. It fetches the ZqAnalysisDataService from the RoboGuice injector
        // and asks it to refetch the request keyed "profitLossRequest", so fresh data must come
        // back into this view through setData.
        RoboGuice.getInjector(context).getInstance(ZqAnalysisDataService.class).refetch("profitLossRequest");
    }

    private void setVolumeData(BrokenLineBean brokenData) {
        chartBrokenLineLayout.setVolumeData(brokenData);
    }

    @Override
    public void onClick(View view) {
        // Both help icons open a help page built from the jcfxHelpUrl base and log an event tagged
        // with eventKey. The ranking text opens the ranking screen with the stored lottery and
        // event ids.
        switch (view.getId()) {
            case R.id.biFaHelp:
                turnToHelp(AppConstants.jcfxHelpUrl + "winLoss.html?backH5Control=true", context.getResources().getString(R.string.profit_loss));
                StatisticsUtil.onEvent(context, "Yk_bfhelp", eventKey);
                break;
            case R.id.keyContrastHelp:
                turnToHelp(AppConstants.jcfxHelpUrl + "manyElement.html?backH5Control=true", context.getResources().getString(R.string.element_contrast));
                StatisticsUtil.onEvent(context, "Yk_dyshelp", eventKey);
                break;
            case R.id.currentRanking:
                Intent intent = new Intent(context, BiFaBusinessRankingActivity.class);
                intent.putExtra("lottId", lottId);
                intent.putExtra("eventId", eventId);
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void turnToHelp(String linkUrl, String title) {
        // Only the link URL and the isHelpPage flag are put into the intent as extras.
        Intent intent = new Intent(context, ActionDetailActivity.class);
        intent.putExtra("linkUrl", linkUrl);
        intent.putExtra("isHelpPage", true);
        context.startActivity(intent);
    }

    private float getAmount(String amount) {
        // Null or empty input yields 0, and "12.5" yields 12.5f. Unparsable text such as "abc"
        // throws NumberFormatException, which is printed, and the result is 0.
        float value = 0;
        try {
            if (!TextUtils.isEmpty(amount)) {
                value = Float.valueOf(amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Description 盈亏值处理
     */
    private Spanned getHandleSpanned(String profitLossResult) {
        // The markup built by getHandlString is parsed so the color shows. Empty or null input
        // gives an empty string to parse.
        return Html.fromHtml(getHandlString(profitLossResult));
    }

    private String getHandlString(String str) {
        // Rounds to a whole number only when the text has a decimal point. For example "12.5"
        // becomes "13", "-12.5" becomes "-13" because HALF_UP rounds ties away from zero, and "30"
        // passes to coloring unchanged.
        try {
            if (TextUtils.isEmpty(str)) {
                return "";
            }
            if (str.contains(".")) {
                BigDecimal b = new BigDecimal(str);
                str = getColorString("" + b.setScale(0, BigDecimal.ROUND_HALF_UP));

            } else {
                str = getColorString(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Dotted text that BigDecimal cannot parse, such as "1.2.3", is colored without
            // rounding.
            str = getColorString(str);
        }
        return str;
    }

    private String getColorString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // A minus sign anywhere selects the first color; everything else gets the second. So zero
        // and positive values share a color.
        if (str.contains("-")) {
            return PublicMethod.formatColorText(str, "#33a924");
        } else {
            return PublicMethod.formatColorText(str, "#ee314b");
        }
    }
}
