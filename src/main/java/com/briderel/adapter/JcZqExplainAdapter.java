/*
 * Backs an expandable list that shows a football match analysis in four groups: a recommendation
 * card, past head-to-head matches, recent results of each team and upcoming fixtures. The
 * constructor copies the schedule, recommendation, match lists and win/draw/loss counts out of the
 * data bean into fields, and every row is built from those fields. getChildrenCount sizes each
 * group from the lists, and getChildView sends each group index to its own builder. The recent and
 * upcoming groups lay the home team's list and then the guest team's list end to end in one run of
 * child positions. Results are turned into colored HTML with Html.fromHtml.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.model.JCAnalysisDataBean;
import com.briderel.model.JCAnalysisItemBean;
import com.briderel.model.recommendBean;
import com.briderel.util.PublicMethod;

import java.util.List;

/**
 * 竞彩足球数据中心列表适配器
 */
public class JcZqExplainAdapter extends ExplainBaseAdapter {

    /**主客队红蓝颜色*/
    private String  redTeam;
    /**
     * Compared by equals against the team argument of setTextAndColor. A match colors the text red
     * for redTeam or blue for blueTeam, and any other value leaves it gray.
     */
    private String  blueTeam;

    /**
     * The match being analysed. createRecommendView reads its league name, and loadData copies its
     * team names into homeTeamName and guestTeamName.
     */
    private  JCAnalysisItemBean  schedule;
    private  recommendBean recommend;

    /**对阵*/
    private List<JCAnalysisItemBean>  homePreSchedules;
    /**
     * Holds the guest team's recent matches. In group 2 they follow homePreSchedules, so their
     * child positions start at homePreSchedules.size().
     */
    private List<JCAnalysisItemBean>  guestPreSchedules;
    /**
     * Holds the home team's upcoming matches, which fill the first child positions of group 3.
     */
    private List<JCAnalysisItemBean>  homeAfterSchedules;
    /**
     * Holds the guest team's upcoming matches, which come after homeAfterSchedules in group 3.
     */
    private List<JCAnalysisItemBean>  guestAfterSchedules;
    /**
     * Holds the head-to-head matches, one per child of group 1. Each child position is used
     * directly as the index into this list.
     */
    private List<JCAnalysisItemBean>  preClashSchedules;

    /**
     * The order of these titles matches the group positions dispatched in getChildView, from 0 to
     * 3.
     */
    private final String[] tabTitles = new String[] { "心水推荐", "历史交锋","近期战绩","未来比赛"};
    /**
     * All count fields hold the strings from the data bean. Their "" defaults remain only when
     * data is null.
     */
    private String guestPreWinCount = "";
    private String guestPreLoseCount = "";
    private String homePreWinCount = "";
    private String homePreLoseCount = "";
    private String homePreStandoffCount = "";
    private String guestPreStandoffCount = "";
    /**
     * Each total is the sum of the parseCount results for the win, draw and loss strings, stored
     * as text. If that sum throws, the total stays "".
     */
    private String guestTotalCount = "";
    private String homeTotalCount = "";
    /**
     * Both team names stay "" when the data or its schedule is null. Team names are compared
     * against these in getColorHomeAndGuest.
     */
    private String  homeTeamName = "";
    private String  guestTeamName = "";
    private String  homePreClashWinCount = "";
    private String  homePreClashStandoffCount = "";
    private String  homePreClashLoseCount = "";

    /**
     * 构造方法
     * @param context  上下文
     * @param data  数据
     * @param redTeam 红色显示的球队
     * @param blueTeam 蓝色显示的球队
     */
    public JcZqExplainAdapter(Context context, JCAnalysisDataBean data, String redTeam,String blueTeam) {
        // The base constructor runs first, so data and context are set before loadData reads them.
        super(context, data);
        this.titles = tabTitles;
        this.redTeam = redTeam;
        this.blueTeam = blueTeam;
        // Must run after the constructor arguments are stored, because every row builder reads the
        // fields that loadData fills.
        loadData();
    }

    /**加载数据*/
    private void loadData(){
        // With null data every field keeps its initial value: the lists stay null and the counts
        // stay "".
        if(data != null){
            schedule = data.getSchedule();
            recommend  = data.getRecommend();
            homePreSchedules  = data.getHomePreSchedules();
            guestPreSchedules  = data.getGuestPreSchedules();
            homeAfterSchedules  = data.getHomeAfterSchedules();
            guestAfterSchedules  = data.getGuestAfterSchedules();
            preClashSchedules = data.getPreClashSchedules();
            JCAnalysisItemBean bean = data.getSchedule();
            if(bean != null){
                homeTeamName = bean.getHomeTeam();
                guestTeamName = bean.getGuestTeam();
            }
            guestPreWinCount = data.getGuestPreWinCount();

            guestPreLoseCount = data.getGuestPreLoseCount();

            guestPreStandoffCount = data.getGuestPreStandoffCount();

            homePreWinCount = data.getHomePreWinCount();

            homePreLoseCount = data.getHomePreLoseCount();

            homePreStandoffCount = data.getHomePreStandoffCount();

            homePreClashWinCount = data.getHomePreClashWinCount();
            homePreClashStandoffCount = data.getHomePreClashStandoffCount();
            homePreClashLoseCount = data.getHomePreClashLoseCount();
            // Both totals are computed in one try block. If the guest sum throws, the home total
            // is skipped too and both stay "".
            try{
                guestTotalCount = (parseCount(guestPreWinCount)+parseCount(guestPreStandoffCount)+parseCount(guestPreLoseCount))+"";
                homeTotalCount = (parseCount(homePreWinCount)+parseCount(homePreStandoffCount)+parseCount(homePreLoseCount))+"";
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            // Each case builds a freshly inflated row and ignores the recycled convertView. Any
            // group position outside 0–3 returns the passed-in view unchanged.
            switch (groupPosition) {
                case 0:
                    convertView = createRecommendView(groupPosition, childPosition, convertView, isLastChild);
                    break;
                case 1:
                    convertView = createPreClashView(groupPosition, childPosition, convertView, isLastChild);
                    break;
                case 2:
                    convertView = createPreSchedulesView(groupPosition,childPosition,convertView,isLastChild);
                    break;
                case 3:
                    convertView = createAfterSchedulesView(groupPosition,childPosition,convertView,isLastChild);
                    break;
            }

        }catch (Exception e){
            // If a builder throws, the assignment never happens, so the caller gets the original
            // convertView back.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 设置文字内容和颜色
     * @param parent  父容器
     * @param id   文本id
     * @param text 文本内容
     * @param team 决定颜色的球队
     * @return TextView
     */
    private TextView setTextAndColor(View parent, int id,String text,String team){
        // The lookup is null-checked, so an id missing from the layout leaves that row without the
        // text and the call returns null.
        TextView textView = (TextView)parent.findViewById( id );
        if( textView !=null ){
            textView.setText(text);
            // getColor returns a color resource id, and it is resolved here through the context's
            // resources.
            textView.setTextColor(context.getResources().getColor(getColor(team)));
        }
        return textView;
    }

    /**
     * 设置HTML色值文本
     * @param parent  父容器
     * @param id   文本id
     * @param text 胜平负字母串
     * @return TextView
     */
    private TextView setHtmlText(View parent, int id,String text){
        // Unlike setTextAndColor, this one does not null-check the lookup, so the id must exist in
        // the inflated layout.
        TextView textView = (TextView)parent.findViewById(id);
        textView.setText( Html.fromHtml( formatResultLetters( text ) ) );
        return textView;
    }

    private int getColor(String team){
        // Gray is the fallback for null, "" and any team that matches neither stored name. Every
        // call in this file that passes "" therefore gets gray.
        int color = R.color.gray2;
        if( team!=null && !"".equals( team ) ){
            if( team.equals( redTeam ) ){
                color =R.color.common_item_text_red_color;
            }else if( team.equals(blueTeam) ){
                color = R.color.blue_lan1;
            }
        }
        return color;
    }

    /**
     * Works the same way as getColor, but the keys are the home and guest names loaded from the
     * schedule, and the fallback is jc_xi_data_text.
     */
    private int getColorHomeAndGuest(String team){
        int color = R.color.jc_xi_data_text;
        if( team!=null && !"".equals( team ) ){
            if( team.equals( homeTeamName ) ){
                color =R.color.jczq_explain_hometeam_color;
            }else if( team.equals(guestTeamName) ){
                color = R.color.jczq_explain_guestteam_color;
            }
        }
        return color;
    }

    /**
     * 心水推荐 item
     */
    private View createRecommendView(int groupPosition, int childPosition, View convertView, boolean isLastChild){
        // Each call inflates a new recommendation layout. It does not reuse the row passed in.
        convertView = inflater.inflate(R.layout.jc_analysis_recommended, null);
        recommendBean recommend = this.recommend;
        JCAnalysisItemBean schedule = this.schedule;
        LinearLayout layout_analysisView = (LinearLayout) convertView.findViewById(R.id.layout_analysisView);
        TextView text_Tishi = (TextView) convertView.findViewById(R.id.text_Tishi);
        // A null confidence means there is no recommendation. In that case only the hint text is
        // shown and the analysis block is hidden.
        if(recommend.getConfidence() == null){
            text_Tishi.setVisibility(View.VISIBLE);
            layout_analysisView.setVisibility(View.GONE);
        }else{
            int[] xingxingId = new int[]{R.id.star_1,R.id.star_2,R.id.star_3,R.id.star_4,R.id.star_5};
            ((TextView)convertView.findViewById(R.id.leagueName)).setText(schedule.getLeagueName());
            setTextAndColor(convertView, R.id.textHomeTeamName, recommend.getHome(),"");
            setHtmlText(convertView, R.id.text_homeTeamTrend, recommend.getHomeRecent());
            setHtmlText(convertView, R.id.text_homeTeamPanTrend,recommend.getHomePanLv());
            setTextAndColor(convertView,R.id.textGuestTeamName,recommend.getGuest(),"");

            setHtmlText(convertView,R.id.text_guestTeamTrend,recommend.getGuestRecent());
            setHtmlText(convertView,R.id.text_guestTeamPanTrend,recommend.getGuestPanLv());

            setTextAndColor(convertView,R.id.text_againstResult,recommend.getWarMark(),"");
            setTextAndColor(convertView,R.id.text_reviews,recommend.getContent(),"");
            // Codes "1", "2" and "3" become home, guest and draw labels. Any other string is shown
            // as it is.
            String result = recommend.getResult();
            if (result.equals("1")) {
                result = "主队";
            } else if (result.equals("2")) {
                result = "客队";
            } else if (result.equals("3")) {
                result = "和局";
            }
            setTextAndColor(convertView,R.id.tuiJian,result,"");
            String confidence = recommend.getConfidence();
            if( confidence != null){

                // The confidence string is rounded to a star count. For example, "3.5" rounds to 4
                // and "4" gives 4.
                int starCount = (int) Math.round(Double.valueOf(confidence));
                for (int i = 0; i < starCount; i++) {
                    ImageView starImage = (ImageView) convertView.findViewById(xingxingId[i]);
                    starImage.setVisibility(View.VISIBLE);
                    // A confidence string longer than one character, such as "3.5", makes the last
                    // visible star (star 4 in that example) a half star. A one-character value
                    // such as "4" keeps every star full.
                    if (confidence.length() > 1) {
                        ImageView starImage1 = (ImageView) convertView.findViewById(xingxingId[starCount - 1]);
                        starImage1.setImageResource(R.drawable.star_half);
                    }
                }
            }
        }
        return convertView;
    }

    /**格式化结果数据*/
    private String formatResultLetters(String results){
        // Each W, D or L character becomes a red, blue or green label in turn, and every other
        // character is dropped. For example, "WLD" gives three colored labels, while null or ""
        // gives "".
        String htmlResult = "";
        if( results!=null  ){
            for (int i = 0; i < results.length(); i++) {
                String result = String.valueOf(results.charAt(i));
                if( "W".equals( result ) ){
                    htmlResult += PublicMethod.toColorHtml("胜", "#f2384b");
                }else if( "D".equals(result) ){
                    htmlResult += PublicMethod.toColorHtml("平", "#3589d7");
                }else if( "L".equals( result ) ){
                    htmlResult +=  PublicMethod.toColorHtml("负", "#1ac139");
                }

            }
        }
        return htmlResult;
    }

    /**根据数据的不同显示不同的颜色*/
    private String colorText(String text,String color){
        // Only "red", "blue" and "green" produce output. Any other color name returns "", which
        // drops the text entirely.
        String canString = "";
        if("red".equals(color))
        {
            canString += PublicMethod.toColorHtml(text, "#f2384b");
        }
        else if("blue".equals(color))
        {
            canString = PublicMethod.toColorHtml(text, "#3589d7");
        }
        else if("green".equals(color))
        {
            canString = PublicMethod.toColorHtml(text, "#1ac139");
        }
        return canString;

    }
    /**
     * 近期战绩 item
     */
    private View createPreSchedulesView(int groupPosition, int childPosition, View convertView, boolean isLastChild) {
        // The top divider is hidden at first. It is turned back on only for the first row of the
        // group.
        convertView = inflater.inflate(R.layout.jc_zq_explain_preschedules_item, null);
        View firstView = (View) convertView.findViewById(R.id.firstView);
        View view_right_division_of_line = (View) convertView.findViewById(R.id.lastView);
        TextView text_default = (TextView) convertView.findViewById(R.id.textView7);
        LinearLayout topLayout = (LinearLayout) convertView.findViewById(R.id.titleLayout);

        firstView.setVisibility(View.GONE);
        if(isLastChild){
            view_right_division_of_line.setVisibility(View.VISIBLE);//加下划线
        }else{
            view_right_division_of_line.setVisibility(View.GONE);//去掉下划线
        }
        // A placeholder row is shown only when the lists together hold nothing. Group 2 reports
        // one child in that case, so this text is what the user sees.
        if((homePreSchedules==null && guestPreSchedules==null) ||(homePreSchedules.size() == 0 && guestPreSchedules.size() == 0)){
            topLayout.setVisibility(View.GONE);
            text_default.setVisibility(View.VISIBLE);
        }else{
            topLayout.setVisibility(View.VISIBLE);
            text_default.setVisibility(View.GONE);

	/*子item布局*/
            if( childPosition ==0 || childPosition ==homePreSchedules.size() ){
                String canString = "";
                View zq_explain_title_layout = convertView.findViewById(R.id.zq_explain_title_layout);
                zq_explain_title_layout.setVisibility(View.VISIBLE);
                //主队
                if(childPosition ==0){
                    setTextAndColor(convertView, R.id.zq_explain_guestteam, homeTeamName, "");
                    canString += colorText(homePreWinCount+"胜  ","red");
                    canString += colorText(homePreStandoffCount+"平  ","blue");
                    canString += colorText(homePreLoseCount+"负  ","green");
                    // The win rate comes from the same three strings shown before it. For example,
                    // counts 2, 1 and 1 give "50%".
                    canString += colorText(" 胜率："+calcWinRate(homePreWinCount,homePreStandoffCount,homePreLoseCount),"red");
                    firstView.setVisibility(View.VISIBLE);
                }else{

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zq_explain_title_layout.getLayoutParams();
                    // The guest header drops its layout margins, so it sits flush under the home
                    // block.
                    layoutParams.setMargins(0, 0, 0, 0);
                    zq_explain_title_layout.setLayoutParams(layoutParams);

                    setTextAndColor(convertView, R.id.zq_explain_guestteam, guestTeamName, "");
                    canString += colorText(guestPreWinCount+"胜  ","red");
                    canString += colorText(guestPreStandoffCount+"平  ","blue");
                    canString += colorText(guestPreLoseCount+"负  ","green");
                    canString += colorText(" 胜率："+calcWinRate(guestPreWinCount,guestPreStandoffCount,guestPreLoseCount),"red");
                }


                TextView zq_explain_info = (TextView) convertView.findViewById(R.id.zq_explain_info);
                if (zq_explain_info != null) {
                    zq_explain_info.setText(Html.fromHtml(canString));
                }
            }
            JCAnalysisItemBean bean;
            // Positions below the home list size index the home list. Later positions are shifted
            // back by that size into the guest list, so with 3 home matches, child 4 shows guest
            // match 1.
            if(childPosition < homePreSchedules.size()){
                bean = homePreSchedules.get(childPosition);
            }else{
                bean = guestPreSchedules.get(childPosition-homePreSchedules.size());
            }
            setTextAndColor(convertView,R.id.zq_explain_matches_item_saishi,bean.getLeagueName(),"");
            setTextAndColor(convertView, R.id.zq_explain_matches_item_time, formatMatchTime(bean.getMatchTime()), "");
            // The color is chosen by comparing the team id, not the team name, against redTeam and
            // blueTeam.
            setTextAndColor(convertView,R.id.zq_explain_matches_item_homeTeam,bean.getHomeTeam(),bean.getHomeTeamId());
            setTextAndColor(convertView, R.id.zq_explain_matches_item_score, bean.getScore(), "");
            setTextAndColor(convertView, R.id.zq_explain_matches_item_guestteam, bean.getGuestTeam(), bean.getGuestTeamId());
            TextView  results = (TextView)convertView.findViewById(R.id.zq_explain_matches_item_results);
            setMatchResult(results,bean);
        }
        return convertView;
    }





    /**设置比赛结果*/
    private void setMatchResult(TextView textView, JCAnalysisItemBean bean){
        // A null bean leaves the text view untouched.
        if( bean!=null ){
            if(  bean.getMatchResultHalf()!=null && bean.getMatchResult()!=null ){
                // The half-time label comes before the full-time label. For example, half "1" and
                // full "3" show a blue 平 and then a red 胜.
                String htmlResultText = formatResultCode( bean.getMatchResultHalf() )+formatResultCode( bean.getMatchResult() );
                textView.setText( Html.fromHtml( htmlResultText ) );
            }else{
                // "--" is shown when either the half-time or the full-time result is missing.
                textView.setText( "--" );
            }

        }
    }

    /**格式化结果代码*/
    private String formatResultCode( String code ){
        String text = "";
        // "3" means a win, "1" a draw and "0" a loss. Any other code adds nothing to the string.
        if( "3".equals( code ) ){
            text = colorText( "胜", "red" );
        }else if( "1".equals( code ) ){
            text = colorText( "平", "blue" );
        }else if( "0".equals( code ) ){
            text = colorText( "负", "green" );
        }
        return text;
    }

    /**计算胜率*/
    private String calcWinRate(String win,String standoff,String lose){
        try{
            int winNumber = 0;
            int standoffNumber = 0;
            int loseNumber = 0;
            // Each count is parsed on its own, so a string that is not a number counts as 0
            // without affecting the others.
            try{
                winNumber = Integer.valueOf(win);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                standoffNumber = Integer.valueOf(standoff);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                loseNumber = Integer.valueOf(lose);
            }catch (Exception e){
                e.printStackTrace();
            }
            int totalCount = winNumber+standoffNumber+loseNumber;
            // An empty result here means there were no matches, so no percentage is shown.
            if(totalCount == 0){//没有记录
                return "";
            }else{
                // Integer division drops the fraction. For example, 1 win, 1 draw and 1 loss gives
                // 100/3 = 33%.
                int winRate = winNumber*100/(totalCount);
                return winRate+"%";
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 未来比赛 item
     */
    private View createAfterSchedulesView(int groupPosition, int childPosition, View convertView, boolean isLastChild) {
        convertView = inflater.inflate(R.layout.jc_zq_explain_afterschedules, null);
        View firstView = (View) convertView.findViewById(R.id.firstView);
        View view_right_division_of_line = (View) convertView.findViewById(R.id.lastView);
        firstView.setVisibility(View.GONE);
        TextView text_default = (TextView) convertView.findViewById(R.id.textView_defult);
        LinearLayout topLayout = (LinearLayout) convertView.findViewById(R.id.topLayout);
        if(isLastChild){
            view_right_division_of_line.setVisibility(View.VISIBLE);//加下划线
        }else{
            view_right_division_of_line.setVisibility(View.GONE);//去掉下划线
        }
        // The empty-state check matches the placeholder row that getChildrenCount reports when
        // both upcoming lists are empty.
        if((homeAfterSchedules==null && guestAfterSchedules==null) ||(homeAfterSchedules.size() == 0 && guestAfterSchedules.size() == 0)){
            topLayout.setVisibility(View.GONE);
            text_default.setVisibility(View.VISIBLE);
        }else{
            topLayout.setVisibility(View.VISIBLE);
            text_default.setVisibility(View.GONE);

	/*子item布局*/
            if( childPosition ==0 || childPosition ==homeAfterSchedules.size() ){
                View zq_explain_title_layout = convertView.findViewById(R.id.zq_explain_title_layout);
                zq_explain_title_layout.setVisibility(View.VISIBLE);
                if(childPosition ==0){
                    firstView.setVisibility(View.VISIBLE);

                    // If the home list is empty, child 0 already belongs to the guest list, so its
                    // header shows the guest team's name.
                    if(homeAfterSchedules.size() == 0){
                        setTextAndColor(convertView, R.id.zq_explain_guestteam, guestTeamName, "");
                    }else{
                        setTextAndColor(convertView, R.id.zq_explain_guestteam, homeTeamName, "");
                    }

                }else{
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) zq_explain_title_layout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    zq_explain_title_layout.setLayoutParams(layoutParams);

                    setTextAndColor(convertView, R.id.zq_explain_guestteam, guestTeamName, "");
                }
            }
            JCAnalysisItemBean bean;
            if(childPosition < homeAfterSchedules.size()){
                bean = homeAfterSchedules.get(childPosition);
            }else{
                bean = guestAfterSchedules.get(childPosition-homeAfterSchedules.size());
            }
            setTextAndColor(convertView,R.id.zq_explain_matches_item_saishi,bean.getSclassName(),"");
            setTextAndColor(convertView,R.id.zq_explain_matches_item_time,formatMatchTime(bean.getMatchTime()),"");
            setTextAndColor(convertView,R.id.zq_explain_matches_item_homeTeam, bean.getHomeTeam(), bean.getHomeTeamId());
            setTextAndColor(convertView,R.id.zq_explain_matches_item_guestTeam, bean.getGuestTeam(), bean.getGuestTeamId());
            // This view id, written in lowercase, is a separate field from the guest team id
            // above. It shows the days until the match followed by 天.
            setTextAndColor(convertView,R.id.zq_explain_matches_item_guestteam,bean.getIntervalDays()+"天","");
        }
        return convertView;
    }

    /**
     * 历史交锋 item
     */
    private View createPreClashView(int groupPosition, int childPosition, View convertView, boolean isLastChild){
        convertView = inflater.inflate(R.layout.jc_zq_explain_preclashschedules, null);
        View zq_explain_matches_title_layout = (View) convertView.findViewById(R.id.zq_explain_matches_title_layout);
        View firstView = (View) convertView.findViewById(R.id.firstView);
        View lastView = (View) convertView.findViewById(R.id.lastView);
        LinearLayout zq_explain_title_txt_layout = (LinearLayout) convertView.findViewById(R.id.zq_explain_title_txt_layout);
        TextView text_default = (TextView) convertView.findViewById(R.id.textView7);
        LinearLayout topLayout = (LinearLayout) convertView.findViewById(R.id.titleLayout);
        // The head-to-head group uses a single list, so the child position indexes it directly.
        if(preClashSchedules != null && preClashSchedules.size() != 0){
            topLayout.setVisibility(View.VISIBLE);
            text_default.setVisibility(View.GONE);
            JCAnalysisItemBean bean = preClashSchedules.get(childPosition);

            // Only the first row shows the title and the home team's head-to-head record. Every
            // later row hides those header views.
            if (childPosition == 0) {
                zq_explain_matches_title_layout.setVisibility(View.VISIBLE);
                firstView.setVisibility(View.VISIBLE);
                zq_explain_title_txt_layout.setVisibility(View.VISIBLE);
                String canString = "";
                setTextAndColor(convertView, R.id.zq_explain_Hometeam, homeTeamName, "");
                canString += colorText(homePreClashWinCount+"胜  ","red");
                canString += colorText(homePreClashStandoffCount+"平  ","blue");
                canString += colorText(homePreClashLoseCount+"负  ","green");
                canString += colorText(" 胜率："+calcWinRate(homePreClashWinCount,homePreClashStandoffCount,homePreClashLoseCount),"red");

                TextView zq_explain_info = (TextView) convertView.findViewById(R.id.zq_explain_info);
                if (zq_explain_info != null) {
                    zq_explain_info.setText(Html.fromHtml(canString));
                }
            } else {

                zq_explain_matches_title_layout.setVisibility(View.GONE);
                firstView.setVisibility(View.GONE);
                zq_explain_title_txt_layout.setVisibility(View.GONE);
            }
            if (isLastChild) {
                lastView.setVisibility(View.VISIBLE);
            } else {
                lastView.setVisibility(View.GONE);
            }
            // The head-to-head and upcoming rows take the league name from getSclassName. The
            // recent-results rows use getLeagueName.
            setTextAndColor(convertView, R.id.zq_explain_matches_item_saishi, bean.getSclassName(), "");
            setTextAndColor(convertView, R.id.zq_explain_matches_item_time, formatMatchTime(bean.getMatchTime()), "");
            setTextAndColor(convertView, R.id.zq_explain_matches_item_homeTeam, bean.getHomeTeam(), bean.getHomeTeamId());
            setTextAndColor(convertView, R.id.zq_explain_matches_item_score, bean.getScore(), "");
            setTextAndColor(convertView, R.id.zq_explain_matches_item_guestteam, bean.getGuestTeam(), bean.getGuestTeamId());
            // Here the half/full-time result goes into the halfresult view. The recent-results
            // layout uses a different id for this.
            TextView results = (TextView) convertView.findViewById(R.id.zq_explain_matches_item_halfresult);
            setMatchResult(results, bean);
        }else{
            topLayout.setVisibility(View.GONE);
            text_default.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 falls through to default and always has exactly one child, the recommendation
        // card.
        int count = 1;
        switch (groupPosition) {
            case 1:
                count = countItems(preClashSchedules);
                // An empty group still reports one child, so its builder can show the placeholder
                // text instead of leaving the group blank.
                if(count == 0)
                    return 1;
                break;
            case 2:
                // This count matches the combined index range that createPreSchedulesView splits
                // between the home and guest lists.
                count = countItems(homePreSchedules) + countItems(guestPreSchedules);
                if(count == 0)
                    return 1;
                break;
            case 3:
                count = countItems(homeAfterSchedules) + countItems(guestAfterSchedules);
                if(count == 0)
                    return 1;
                break;
            default:
                break;
        }
        return count;
    }

}
