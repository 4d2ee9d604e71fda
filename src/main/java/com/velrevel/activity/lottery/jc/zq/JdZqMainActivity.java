/*
 * Shows the football match list for the recommendation module, keeps each match's picks, prices
 * the combined ticket and submits it as a bet. AgainstDataTask loads the matches into matchList,
 * and MatchAdapter renders them. Each checkbox click writes into the match's selectedStateMap and
 * then calls updatePrizeRange. bet() reads those same maps to build the bet code and the stake,
 * and BetTask sends the bet and opens the result page. All of the state lives in matchList and in
 * the match beans, so the selections last only as long as the loaded beans do.
 */
package com.velrevel.activity.lottery.jc.zq;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.util.JsonUtils;
import com.velrevel.activity.ReBaseActivity;
import com.velrevel.activity.lottery.code.jc.LotteryItemNames;
import com.velrevel.activity.lottery.orders.JdBetSuccessActivity;
import com.velrevel.model.JdJCAgainstDataBean;
import com.velrevel.model.JdReturnBean;

import net.JdHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.prize.LotteryPrizeCalculator;
import toast.ToastUtils;
import util.ResourceHelper;
import util.UserSessionManager;

/**
 * 推荐模块的竞彩足球页面（推荐首页的网页点到竞彩足球时打开，带 isBetUser、rechargeChannel、userNo）：
 * 对阵列表，每场可选胜平负与让球胜平负，底部按所选场次（N串1、1倍、每注2元）显示预计奖金范围，
 * 确认投注后到投注结果页（JdBetSuccessActivity）.
 */
public class JdZqMainActivity extends ReBaseActivity implements View.OnClickListener {

    /**
     * These are the six checkbox ids in each row, and position i is used as a selection key
     * everywhere. Index i picks the label from LotteryItemNames.names[i], the bet code from
     * LotteryItemNames.codes[i] and the odds from getSelectionValue(i, match), so all of those
     * tables must stay in the same order.
     */
    private static final String[] OPTION_IDS = {"jdOption0", "jdOption1", "jdOption2", "jdOption3", "jdOption4", "jdOption5"};

    private Context context = this;
    private ResourceHelper resourceHelper;
    private ListView matchListView;
    private TextView emptyText;
    private TextView selectedText;
    private TextView prizeRangeText;
    /**
     * This is the adapter's only data source and the place selections are read from. It is cleared
     * and refilled on every load, which also drops the old beans and their selections.
     */
    private final List<JdJCAgainstDataBean> matchList = new ArrayList<JdJCAgainstDataBean>();
    private MatchAdapter matchAdapter;
    private JdHttpClient jdHttpClient;
    /**
     * This defaults to an empty string, so the match request always gets a non-null argument when
     * the extra is missing or empty.
     */
    private String userNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resourceHelper = ResourceHelper.getInstance(this);
        setContentView(resourceHelper.getLayoutId("recommend_jczq_main_layout"));
        findViewById(resourceHelper.getId("backFinishBtn")).setOnClickListener(this);
        findViewById(resourceHelper.getId("jdBetBtn")).setOnClickListener(this);
        matchListView = (ListView) findViewById(resourceHelper.getId("jdMatchList"));
        emptyText = (TextView) findViewById(resourceHelper.getId("jdEmptyText"));
        selectedText = (TextView) findViewById(resourceHelper.getId("jdSelectedText"));
        prizeRangeText = (TextView) findViewById(resourceHelper.getId("jdPrizeRangeText"));
        matchAdapter = new MatchAdapter();
        matchListView.setAdapter(matchAdapter);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("userNo"))) {
            userNo = getIntent().getStringExtra("userNo");
        }
        jdHttpClient = JdHttpClient.getInstance();
        jdHttpClient.init(this);
        // It runs before any data arrives, so the footer shows the "pick at least 2 matches"
        // prompt instead of blank text.
        updatePrizeRange();
        new AgainstDataTask().execute(userNo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == resourceHelper.getId("backFinishBtn")) {
            finish();
        } else if (v.getId() == resourceHelper.getId("jdBetBtn")) {
            bet();
        }
    }

    /**
     * 所选场次 N串1、1倍：注数为各场选项数之积，每注2元，从登录用户的余额投注；成功后到投注结果页.
     */
    final void bet() {
        List<JdJCAgainstDataBean> selected = selectedMatches();
        UserSessionManager userSession = UserSessionManager.getInstance();
        userSession.init(this);
        // The count check comes before the login check, so a user with fewer than two picks sees
        // the match prompt even when logged out.
        if (selected.size() < 2) {
            ToastUtils.show(this, "至少选择2场比赛");
            return;
        }
        if (userSession.getUser() == null) {
            ToastUtils.show(this, "请先登录");
            return;
        }
        // The code has the shape "N" + "x1@", then one segment per match joined by ";". Each
        // segment is teamId + ":0:" followed by comma-separated lotno-code pairs. For example, two
        // matches give "2x1@idA:0:p,q;idB:0:r", where p, q and r stand for the encoded picks.
        StringBuilder code = new StringBuilder().append(selected.size()).append("x1@");
        long bets = 1;
        for (int i = 0; i < selected.size(); i++) {
            JdJCAgainstDataBean match = selected.get(i);
            code.append(i > 0 ? ";" : "").append(match.getTeamId()).append(":0:");
            int j = 0;
            // The picks are written in the map's key-iteration order. Each key is both the lotno
            // lookup index and the index into LotteryItemNames.codes.
            for (Integer index : match.selectedStateMap.keySet()) {
                code.append(j++ > 0 ? "," : "").append(LotteryPrizeCalculator.getLotnoByIndex(index))
                        .append("-").append(LotteryItemNames.codes[index]);
            }
            // In an N x 1 ticket every combination of one pick per match is a separate bet, so the
            // bet count is the product. For example, 2 picks on one match and 3 on another give 6
            // bets.
            bets *= match.selectedStateMap.size();
        }
        JSONObject betInfo = new JSONObject();
        betInfo.put("userno", userSession.getUser().getUserno());
        betInfo.put("lotno", "3011");
        betInfo.put("bet_code", code.toString());
        betInfo.put("zhushu", String.valueOf(bets));
        betInfo.put("lotmulti", "1");
        // Each bet costs 200, which is the 2-yuan stake from the class comment, so the total is
        // bets × 200. Six bets give 1200. The multiplier is fixed at 1.
        betInfo.put("amount", String.valueOf(bets * 200));
        betInfo.put("oneAmount", "200");
        new BetTask().execute(betInfo.toJSONString());
    }

    class BetTask extends AsyncTask<String, Integer, JdReturnBean> {

        @Override
        protected JdReturnBean doInBackground(String... params) {
            // A null result from the JSON parse is treated as a network failure in onPostExecute.
            return JsonUtils.fromJson(jdHttpClient.submitBet(params[0]), JdReturnBean.class);
        }

        @Override
        protected void onPostExecute(JdReturnBean resultBean) {
            if (resultBean == null) {
                ToastUtils.show(context, "网络异常，请稍后重试");
            } else if ("0000".equals(resultBean.getErrorCode())) {
                // 推荐模块的投注即荐单：结果页可转到荐单页
                Intent intent = new Intent(context, JdBetSuccessActivity.class);
                intent.putExtra("Lotno", "jczq");
                intent.putExtra("lottName", "竞彩足球");
                intent.putExtra("orderId", JsonUtils.getValue("id", resultBean.getResult()));
                intent.putExtra("recommendTag", "1");
                intent.putExtra("isRecommendOk", true);
                // The order id comes from the "id" field of the result JSON, and recommendTag
                // together with isRecommendOk marks the bet as a recommendation.
                startActivityForResult(intent, 1000);
            } else {
                ToastUtils.show(context, resultBean.getMessage());
            }
        }
    }

    /**
     * A match counts as selected when its map has at least one key. The returned list keeps the
     * match-list order.
     */
    private List<JdJCAgainstDataBean> selectedMatches() {
        List<JdJCAgainstDataBean> selected = new ArrayList<JdJCAgainstDataBean>();
        for (JdJCAgainstDataBean match : matchList) {
            if (!match.selectedStateMap.isEmpty()) {
                selected.add(match);
            }
        }
        return selected;
    }

    /**
     * 每场选中项的奖金范围由 LotteryPrizeCalculator 算出（最小、最大赔率和），N 场 N串1 的预计奖金为
     * 2 元乘各场最小（最大）值之积.
     */
    final void updatePrizeRange() {
        List<JdJCAgainstDataBean> selected = selectedMatches();
        selectedText.setText("已选" + selected.size() + "场");
        if (selected.size() < 2) {
            prizeRangeText.setText("至少选择2场比赛");
            return;
        }
        // Both bounds start at the 2-yuan stake and are multiplied by each match's smallest and
        // largest odds. For example, minima of 1.50 and 2.00 with maxima of 3.00 and 4.00 give
        // 2×1.5×2 = 6.00 and 2×3×4 = 24.00.
        double min = 2;
        double max = 2;
        for (JdJCAgainstDataBean match : selected) {
            // This call fills in the match's min and max prize from its current selections, so it
            // must run before the getters are read.
            LotteryPrizeCalculator.calculatePrize(match);
            min *= match.getMinPrize();
            max *= match.getMaxprize();
        }
        selectedText.setText("已选" + selected.size() + "场，" + selected.size() + "串1，1倍");
        prizeRangeText.setText(String.format(Locale.US, "预计奖金：%.2f~%.2f元", min, max));
    }

    class AgainstDataTask extends AsyncTask<String, Integer, JdReturnBean> {

        @Override
        protected JdReturnBean doInBackground(String... params) {
            return JsonUtils.fromJson(jdHttpClient.getJcAgainstData(params[0]), JdReturnBean.class);
        }

        @Override
        protected void onPostExecute(JdReturnBean resultBean) {
            // The list is cleared even when the request fails, so a failed reload shows an empty
            // list instead of stale matches.
            matchList.clear();
            if (resultBean != null && "0000".equals(resultBean.getErrorCode())) {
                matchList.addAll(JsonUtils.parseList(resultBean.getResult(), JdJCAgainstDataBean.class));
            }
            emptyText.setVisibility(matchList.isEmpty() ? View.VISIBLE : View.GONE);
            // The text is set in every case, but it is visible only when the list is empty. A null
            // result shows the network error, and otherwise the server's message is shown.
            emptyText.setText(resultBean == null ? "网络异常，请稍后重试" : resultBean.getMessage());
            matchAdapter.notifyDataSetChanged();
            // The footer is recomputed because the new beans carry no selections.
            updatePrizeRange();
        }
    }

    class MatchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return matchList.size();
        }

        @Override
        public Object getItem(int position) {
            return matchList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(resourceHelper.getLayoutId("recommend_jczq_match_item"), parent, false);
            }
            final JdJCAgainstDataBean match = matchList.get(position);
            ((TextView) convertView.findViewById(resourceHelper.getId("jdMatchInfo")))
                    .setText(match.getWeek() + match.getTeamId() + " " + match.getLeague());
            ((TextView) convertView.findViewById(resourceHelper.getId("jdMatchTeams")))
                    .setText(match.getHomeTeam() + "(" + match.getLetVs_letPoint() + ") VS " + match.getGuestTeam());
            // Recycled rows get a fresh listener on every bind, so the click always refers to the
            // match now shown in that row.
            convertView.findViewById(resourceHelper.getId("jdAnalysisBtn")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, JdZqExplainActivity.class).putExtra("event", match.getDay() + match.getTeamId()).putExtra("lotNo", "jczq"));
                }
            });
            for (int i = 0; i < OPTION_IDS.length; i++) {
                final int index = i;
                CheckBox option = (CheckBox) convertView.findViewById(resourceHelper.getId(OPTION_IDS[i]));
                option.setText(LotteryItemNames.names[i] + " " + LotteryPrizeCalculator.getSelectionValue(i, match));
                // The checked state is restored from the bean before the listener is attached.
                // setChecked fires no OnClickListener, so rebinding a recycled row never changes
                // the selections.
                option.setChecked(match.selectedStateMap.containsKey(index));
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (((CheckBox) v).isChecked()) {
                            match.selectedStateMap.put(index, true);
                        } else {
                            match.selectedStateMap.remove(index);
                        }
                        // Every toggle reprices the footer at once from the updated maps.
                        updatePrizeRange();
                    }
                });
            }
            return convertView;
        }
    }
}
