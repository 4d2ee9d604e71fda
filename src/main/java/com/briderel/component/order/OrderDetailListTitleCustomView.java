/*
 * Shows the column header for an order's bet list, choosing one of six header layouts by lottery
 * code. Each header sits in a ViewStub that is inflated at most once, with the inflated view
 * cached in a matching field, and the stub is then made visible. initListViewTitle is the only
 * entry point: the first matching test wins, and a code that matches no test inflates nothing.
 */
package com.briderel.component.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmelia.classroom.R;
import com.briderel.util.LotteryTypeUtils;

public class OrderDetailListTitleCustomView extends LinearLayout {

    private String lotNo;
    /**
     * Placeholders from the container layout. Once a stub is inflated it leaves the hierarchy, so
     * the code checks getParent before inflating.
     */
    private ViewStub jcBetListTitleLayout;
    private ViewStub zcBetListTitleLayout;
    private ViewStub jcLqBetListTitleLayout;
    private ViewStub bdBetListTitleLayout;
    private ViewStub eurocupBetListTitleLayout;
    private ViewStub selroLorBetListTitleLayout;

    /**
     * Cached inflated headers; null means that header has not yet been inflated by this view.
     */
    private View jcBetListTitleView;
    private View jcLqBetListTitleView;
    private View bdBetListTitleView;
    private View zcBetListTitleView;
    private View eurocupBetListTitleView;
    private View selroLorBetListTitleView;
    private Context mContext;

    /**
     * Inflates the container and finds the stubs; no header is shown until initListViewTitle runs.
     */
    public OrderDetailListTitleCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_detail_bet_list_title_view_layout, this);
        jcBetListTitleLayout = (ViewStub)findViewById(R.id.jcBetListTitleLayout);
        zcBetListTitleLayout = (ViewStub)findViewById(R.id.zcBetListTitleLayout);
        jcLqBetListTitleLayout = (ViewStub)findViewById(R.id.jcLqBetListTitleLayout);
        bdBetListTitleLayout = (ViewStub)findViewById(R.id.bdBetListTitleLayout);
        eurocupBetListTitleLayout = (ViewStub)findViewById(R.id.eurocupBetListTitleLayout);
        selroLorBetListTitleLayout = (ViewStub)findViewById(R.id.selroLorBetListTitleLayout);
        this.mContext = context;
    }

    /**
     * Code-created counterpart of the XML constructor, with the same setup.
     */
    public OrderDetailListTitleCustomView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.order_detail_bet_list_title_view_layout, this);
        jcBetListTitleLayout = (ViewStub)findViewById(R.id.jcBetListTitleLayout);
        zcBetListTitleLayout = (ViewStub)findViewById(R.id.zcBetListTitleLayout);
        jcLqBetListTitleLayout = (ViewStub)findViewById(R.id.jcLqBetListTitleLayout);
        bdBetListTitleLayout = (ViewStub)findViewById(R.id.bdBetListTitleLayout);
        eurocupBetListTitleLayout = (ViewStub)findViewById(R.id.eurocupBetListTitleLayout);
        selroLorBetListTitleLayout = (ViewStub)findViewById(R.id.selroLorBetListTitleLayout);
        this.mContext = context;
    }

    /**
     * Tests run in a fixed order, so a code accepted by isJcZqLottery gets that header even if a
     * later test would also match. Codes 4001/4002 and 3012/3013 are matched exactly. Any
     * exception is printed and swallowed.
     */
    public void initListViewTitle(String lotNo){
        try {
            this.lotNo = lotNo;
            if(LotteryTypeUtils.isJcZqLottery(lotNo)){
                initJcBetDetailView();
            }else if("4001".equals(lotNo) || "4002".equals(lotNo)){
                initZcBetDetailView();
            }else if(LotteryTypeUtils.isJcLqLottery(lotNo)){
                initJcLqBetDetailView();
            }else if(LotteryTypeUtils.isBdLottery(lotNo)){
                initBdBetDetailView();
            }else if("3012".equals(lotNo) || "3013".equals(lotNo)){
                initEurocupBetDetailView();
            }else if(LotteryTypeUtils.isInstantGuessLottery(lotNo)){
                initSelroLorBetDetailView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**竞彩列表头部初始化**/
    private void initJcBetDetailView(){
        try {
            // The extra column is set only on the first pass. findViewById searches this whole
            // view, so teamPlay is found inside the just-inflated header. For example, lotNo 3011
            // shows teamPlay.
            if(jcBetListTitleView == null){
                if(  jcBetListTitleLayout.getParent() != null){
                    jcBetListTitleView = jcBetListTitleLayout.inflate();
                }
                if("3011".equals(lotNo) || "3014".equals(lotNo)){
                    ((TextView)findViewById(R.id.teamPlay)).setVisibility(VISIBLE);
                }
            }
            // Once a ViewStub is inflated, setVisibility on it applies to the inflated view. On a
            // stub not yet inflated, VISIBLE makes it inflate itself.
            jcBetListTitleLayout.setVisibility(VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**14场列表头部初始化**/
    private void initZcBetDetailView(){
        try {
            // Inflates only when no header is cached and the stub is still in the hierarchy, so
            // repeated calls reuse the same header.
            if(zcBetListTitleView == null &&  zcBetListTitleLayout.getParent() != null){
                zcBetListTitleView = zcBetListTitleLayout.inflate();
            }
            zcBetListTitleLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**竞彩篮球列表头部初始化**/
    private void initJcLqBetDetailView(){
        try {
            if(jcLqBetListTitleView == null &&  jcLqBetListTitleLayout.getParent() != null){
                jcLqBetListTitleView = jcLqBetListTitleLayout.inflate();
            }
            jcLqBetListTitleLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**北单列表头部初始化**/
    private void initBdBetDetailView() {
        try {
            // On the first pass, teamPlay is hidden and teamType is shown only for 5006. The pass
            // repeats on later calls if the stub could not be inflated.
            if (bdBetListTitleView == null) {
                if (bdBetListTitleLayout.getParent() != null) {
                    bdBetListTitleView = bdBetListTitleLayout.inflate();
                }
                ((TextView) findViewById(R.id.teamPlay)).setVisibility(View.GONE);
                if ("5006".equals(lotNo)) {
                    ((TextView) findViewById(R.id.teamType)).setVisibility(View.VISIBLE);
                }
            }
            bdBetListTitleLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**欧洲杯列表头部初始化**/
    private void initEurocupBetDetailView(){
        try {
            if(eurocupBetListTitleView == null &&  eurocupBetListTitleLayout.getParent() != null){
                eurocupBetListTitleView = eurocupBetListTitleLayout.inflate();
            }
            eurocupBetListTitleLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**即时竞猜列表头部初始化**/
    private void initSelroLorBetDetailView(){
        try {
            if(selroLorBetListTitleView == null &&  selroLorBetListTitleLayout.getParent() != null){
                selroLorBetListTitleView = selroLorBetListTitleLayout.inflate();
            }
            selroLorBetListTitleLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
