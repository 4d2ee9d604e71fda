/*
 * Applies a lottery-type choice from the DropdownPicker to MoneyDetailActivity and reloads its
 * records. The label and position go into slot 0 of the title and index arrays, and lotNoList maps
 * the position to the lot code used by requests. Paging restarts at page 1 and clearCurrentAdapter
 * is called, then a loading dialog is shown before requestRecords. Dismissing the picker restores
 * the down-arrow icon.
 */
package com.briderel.activity.usercenter;

import com.calmelia.classroom.R;
import com.briderel.component.DropdownPicker;
import com.briderel.util.CommonUtils;

class MoneyDetailDropdownListener implements DropdownPicker.DropdownPickListener {
    final MoneyDetailActivity activity;

    MoneyDetailDropdownListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int selectedPosition, String selectedItem) {
        this.activity.topTitleView.setText(selectedItem);
        this.activity.pageNo = 1;
        this.activity.selectedIndexes[0] = selectedPosition;

        this.activity.titleNames[0] = selectedItem;
        // selectedPosition must be a valid index into lotNoList, which MoneyDetailHandler resets
        // to a single "" entry when no types arrive. An out-of-range pick throws here.
        String uTag = (String) this.activity.lotNoList.get(selectedPosition);

        this.activity.lotNos[0] = uTag;
        this.activity.clearCurrentAdapter();

        // The dialog is kept on the activity so MoneyDetailHandler can dismiss it when the reply
        // message arrives.
        this.activity.progressDialog = CommonUtils.showLoadingDialog(this.activity.context);
        this.activity.requestRecords();
    }

    @Override
    public void onPickerDismiss() {
        this.activity.topImageView.setBackgroundResource(R.drawable.comm_arrow_down);
    }
}
