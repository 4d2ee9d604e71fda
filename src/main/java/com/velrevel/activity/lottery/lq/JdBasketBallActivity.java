/*
 * Shows the basketball matches for the recommendation module using the football layout. It hides
 * the bet button and keeps only the two win/lose checkboxes per row. AgainstDataTask fills
 * matchList, and MatchAdapter renders the rows and records picks in selectedMap. updatePrizeRange
 * prices the N x 1 ticket from selectedMap alone, reading the odds through LotteryPrizeCalculator
 * for the SF play.
 */
package com.velrevel.activity.lottery.lq;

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

import com.briderel.util.JsonUtils;
import com.velrevel.activity.ReBaseActivity;
import com.velrevel.model.JdLqTeamsInfo;
import com.velrevel.model.JdReturnBean;

import net.JdHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.prize.LotteryPrizeCalculator;
import util.CommonUtil;
import util.ResourceHelper;

/**
 * 推荐模块的竞彩篮球页面（推荐首页的网页点到竞彩篮球时打开，带 isBetUser、rechargeChannel、userNo）：
 * 对阵列表，每场可选胜负（客胜、主胜），底部按所选场次（N串1、1倍、每注2元）显示预计奖金范围：
 * 每场只会开出一个赛果，故取所选赔率的最小、最大值相乘.
 */
public class JdBasketBallActivity extends ReBaseActivity implements View.OnClickListener {

    /** 胜负玩法 */
    private static final String SF = "3001";

    private Context context = this;
    private ResourceHelper resourceHelper;
    private TextView emptyText;
    private TextView selectedText;
    private TextView prizeRangeText;
    private final List<JdLqTeamsInfo> matchList = new ArrayList<JdLqTeamsInfo>();
    /**
     * This maps each picked match to the indexes of its picked options. The click handler removes
     * an entry as soon as its set becomes empty, so the map size is always the number of picked
     * matches.
     */
    private final Map<JdLqTeamsInfo, Set<Integer>> selectedMap = new HashMap<JdLqTeamsInfo, Set<Integer>>();
    private MatchAdapter matchAdapter;
    private JdHttpClient jdHttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resourceHelper = ResourceHelper.getInstance(this);
        setContentView(resourceHelper.getLayoutId("recommend_jczq_main_layout"));
        ((TextView) findViewById(resourceHelper.getId("topCenterTitle"))).setText("竞彩篮球");
        // There is no bet flow on this page, so the only click it handles is back.
        findViewById(resourceHelper.getId("jdBetBtn")).setVisibility(View.GONE);
        findViewById(resourceHelper.getId("backFinishBtn")).setOnClickListener(this);
        emptyText = (TextView) findViewById(resourceHelper.getId("jdEmptyText"));
        selectedText = (TextView) findViewById(resourceHelper.getId("jdSelectedText"));
        prizeRangeText = (TextView) findViewById(resourceHelper.getId("jdPrizeRangeText"));
        matchAdapter = new MatchAdapter();
        ((ListView) findViewById(resourceHelper.getId("jdMatchList"))).setAdapter(matchAdapter);
        jdHttpClient = JdHttpClient.getInstance();
        jdHttpClient.init(this);
        updatePrizeRange();
        String userNo = getIntent().getStringExtra("userNo");
        // An empty string replaces a missing userNo so the request never gets null.
        new AgainstDataTask().execute(TextUtils.isEmpty(userNo) ? "" : userNo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == resourceHelper.getId("backFinishBtn")) {
            finish();
        }
    }

    final void updatePrizeRange() {
        selectedText.setText("已选" + selectedMap.size() + "场");
        if (selectedMap.size() < 2) {
            prizeRangeText.setText("至少选择2场比赛");
            return;
        }
        double min = 2;
        double max = 2;
        for (Map.Entry<JdLqTeamsInfo, Set<Integer>> entry : selectedMap.entrySet()) {
            // Starting low at Double.MAX_VALUE and high at 0 lets the first odds value set both
            // bounds. Sets are never empty, so low is always replaced.
            double low = Double.MAX_VALUE;
            double high = 0;
            for (int selection : entry.getValue()) {
                double odds = CommonUtil.parseOdds(LotteryPrizeCalculator.getLqTeamValue(selection, entry.getKey(), SF));
                low = Math.min(low, odds);
                high = Math.max(high, odds);
            }
            // Only one result per match can win, so each match contributes its lowest and highest
            // picked odds. For example, picks at 1.60 and 2.20 on one match and 1.80 on another
            // give 2×1.6×1.8 = 5.76 and 2×2.2×1.8 = 7.92.
            min *= low;
            max *= high;
        }
        selectedText.setText("已选" + selectedMap.size() + "场，" + selectedMap.size() + "串1，1倍");
        prizeRangeText.setText(String.format(Locale.US, "预计奖金：%.2f~%.2f元", min, max));
    }

    class AgainstDataTask extends AsyncTask<String, Integer, JdReturnBean> {

        @Override
        protected JdReturnBean doInBackground(String... params) {
            return JsonUtils.fromJson(jdHttpClient.getJcLqAgainstData(params[0]), JdReturnBean.class);
        }

        @Override
        protected void onPostExecute(JdReturnBean resultBean) {
            matchList.clear();
            // Selections are cleared along with the list because the keys are the old beans, which
            // no row can show after the reload.
            selectedMap.clear();
            if (resultBean != null && "0000".equals(resultBean.getErrorCode())) {
                matchList.addAll(JsonUtils.parseList(resultBean.getResult(), JdLqTeamsInfo.class));
            }
            emptyText.setVisibility(matchList.isEmpty() ? View.VISIBLE : View.GONE);
            emptyText.setText(resultBean == null ? "网络异常，请稍后重试" : resultBean.getMessage());
            matchAdapter.notifyDataSetChanged();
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
            final JdLqTeamsInfo match = matchList.get(position);
            ((TextView) convertView.findViewById(resourceHelper.getId("jdMatchInfo")))
                    .setText(match.getWeek() + match.getTeamId() + " " + match.getLeague());
            ((TextView) convertView.findViewById(resourceHelper.getId("jdMatchTeams")))
                    .setText(match.getGuestTeam() + " VS " + match.getHomeTeam() + "(主)");
            convertView.findViewById(resourceHelper.getId("jdAnalysisBtn")).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, JdLqExplainActivity.class).putExtra("event", match.getDay() + match.getTeamId()).putExtra("lotNo", "jclq"));
                }
            });
            String[] names = {"客胜", "主胜"};
            // The shared row layout has six option ids. Only indexes 0 and 1 (away win and home
            // win) are shown, and the rest are hidden on every bind because recycled rows may come
            // from any state.
            for (int i = 0; i < 6; i++) {
                final int index = i;
                CheckBox option = (CheckBox) convertView.findViewById(resourceHelper.getId("jdOption" + i));
                option.setVisibility(i < names.length ? View.VISIBLE : View.GONE);
                if (i >= names.length) {
                    continue;
                }
                option.setText(names[i] + " " + LotteryPrizeCalculator.getLqTeamValue(i, match, SF));
                // A checkbox is checked only when its match has an entry and that entry holds this
                // index.
                option.setChecked(selectedMap.containsKey(match) && selectedMap.get(match).contains(index));
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The empty set is created before the checked state is read, so the add
                        // and remove calls below always find an entry.
                        if (!selectedMap.containsKey(match)) {
                            selectedMap.put(match, new TreeSet<Integer>());
                        }
                        if (((CheckBox) v).isChecked()) {
                            selectedMap.get(match).add(index);
                        } else {
                            selectedMap.get(match).remove(index);
                            // Dropping an emptied entry keeps selectedMap.size() equal to the
                            // number of picked matches, which is the count used for the N x 1
                            // display.
                            if (selectedMap.get(match).isEmpty()) {
                                selectedMap.remove(match);
                            }
                        }
                        updatePrizeRange();
                    }
                });
            }
            return convertView;
        }
    }
}
