/*
 * Receives SafeQuestionPopup callbacks for BindQuestionActivity and shows the chosen question in
 * personSelecteQuestion.
 */
package com.briderel.recharge.acitivity;

/**
 * 绑定安全问题页：弹窗中选中的问题显示在问题栏
 */
class HotlineSwitchListener implements com.briderel.recharge.component.SafeQuestionPopup.SafeQuestionCallback {
    final BindQuestionActivity activity;

    HotlineSwitchListener(BindQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String question) {
        activity.personSelecteQuestion.setText(question);
    }

    /**
     * Dismissal needs no action, so closing the popup without a pick leaves the earlier question
     * shown.
     */
    @Override
    public void onDismiss() {
    }
}
