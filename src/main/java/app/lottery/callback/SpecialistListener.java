/*
 * Callback receiving a list of SpecialistBetRecordBean entries with no error message.
 */
package app.lottery.callback;

import com.briderel.model.SpecialistBetRecordBean;

import java.util.List;

public interface SpecialistListener {

    @SuppressWarnings("rawtypes")
    void onSpecialistRecords(List<SpecialistBetRecordBean> list);

}
