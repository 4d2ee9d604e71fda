/*
 * Inflates a layout holding a home and a guest formation view and fills both from one
 * FormationBean. Each side is handled on its own: a flag equal to "0" shows that view's default
 * state, and any other flag value, null included, passes that side's formation data. Every
 * constructor ends in the three-argument one, which does the inflating, so setData works only
 * after construction.
 */
package com.briderel.component.analysis;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calmelia.classroom.R;
import com.briderel.model.analysis.FormationBean;

/**
 * 功能：对阵阵型布局
 */
public class MatchFormationLayout extends LinearLayout {

    private Context mContext;

    private AnalysisMatchFormationView homeFormationView;

    private AnalysisMatchFormationView guestFormationView;

    public MatchFormationLayout(Context context) {
        this(context, null);
    }

    public MatchFormationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchFormationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Runs after mContext is assigned, since initView gets the inflater from it.
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.analysis_widget_match_formation_layout, this);
        // Both ids must exist in the inflated layout, or the lookups return null and setData
        // fails.
        homeFormationView = (AnalysisMatchFormationView) findViewById(R.id.homeFormation);
        guestFormationView = (AnalysisMatchFormationView) findViewById(R.id.guestFormation);
    }

    /**
     * formationBean must not be null, as both flags are read from it.
     */
    public void setData(FormationBean formationBean){

        // Calling equals on the literal means a null flag goes to the else branch instead of
        // throwing.
        if("0".equals(formationBean.gethFormationFlag())){
            homeFormationView.setDefaultView();
        }else{
            homeFormationView.setFormationData(formationBean.getHomeFormation());
        }
        if("0".equals(formationBean.getvFormationFlag())){
            guestFormationView.setDefaultView();
        }else{
            guestFormationView.setFormationData(formationBean.getVisitFormation());
        }
    }
}
