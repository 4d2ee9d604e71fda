/*
 * Callback delivering either a list of SkillQueryBean items with a ReturnBean and a message, or a
 * single bean with its ReturnBean.
 */
package app.lottery.callback;

import com.briderel.model.ReturnBean;
import com.briderel.model.SkillQueryBean;

import java.util.List;

public interface SkillListener {

    @SuppressWarnings("rawtypes")
    void onSkillList(List<SkillQueryBean> list, ReturnBean returnBean, String errorMessage);

    @SuppressWarnings("rawtypes")
    void onSkillDetail(SkillQueryBean bean, ReturnBean returnBean);

}
