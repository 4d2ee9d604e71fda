/*
 * Butter Knife debounced click listener. Butter Knife's DebouncingOnClickListener passes clicks
 * through to doClick, and doClick hands each click to the information activity's onClick. It also
 * keeps a reference to the view binding.
 */
package com.briderel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InformationBindingClickListener extends DebouncingOnClickListener
{
    final InformationActivity_ViewBinding binding;
    final InformationActivity activity;

    InformationBindingClickListener(InformationActivity_ViewBinding viewBinding, InformationActivity informationactivity)
    {
        binding = viewBinding;
        activity = informationactivity;
    }

    public void doClick(View view)
    {
        activity.onClick(view);
    }
}
