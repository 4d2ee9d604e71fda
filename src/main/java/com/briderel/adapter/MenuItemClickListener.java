/*
 * Forwards a tap on one grid menu cell to the owning PersonalMenuGridAdapter's onMenuClick,
 * passing the jump action and link that were captured when the cell was bound.
 */
package com.briderel.adapter;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {
    final PersonalMenuGridAdapter adapter;
    final String jumpAction;
    final String jumpLink;

    MenuItemClickListener(PersonalMenuGridAdapter adapter,String jumpAction,String jumpLink) {
        this.adapter = adapter;
        this.jumpAction = jumpAction;
        this.jumpLink = jumpLink;
    }

    @Override
    public void onClick(View view) {
        adapter.onMenuClick(jumpAction,jumpLink);
    }

}
