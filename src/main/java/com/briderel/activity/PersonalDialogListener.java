/*
 * Pop-window listener for the personal screen whose OK, cancel and dismiss callbacks all do
 * nothing.
 */
package com.briderel.activity;

import com.briderel.component.CommonPopWindow;

class PersonalDialogListener implements CommonPopWindow.PopWindowListener
{
    final PersonalActivity activity;

    PersonalDialogListener(PersonalActivity activity)
    {
        this.activity = activity;
    }

    public void OnOkClick()
    {
    }

    public void OnCancleClick()
    {
    }

    public void OnDismiss()
    {
    }
}
