/*
 * Reacts to an odds cell being chosen by asking the hosting SelroLorActivity to show its bet
 * popup. The popup receives the row's group and child positions and the cell's current play state.
 * Any other kind of context is ignored, and exceptions from the popup are only printed.
 */
package app.selrolor.adapter;

import com.briderel.activity.gold.gunqiu.SelroLorActivity;
import com.briderel.component.gunqiu.SelroLorAgainstOddsLayout;

class OddsSelectListener implements SelroLorAgainstOddsLayout.OnSelecterListener {
	final SelroLorExpandableAdapter adapter;
	final int groupPosition;
	final int childPosition;
	final SelroLorAgainstOddsLayout layout;
	
	OddsSelectListener(SelroLorExpandableAdapter adapter, int groupPosition, int childPosition, SelroLorAgainstOddsLayout layout) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.layout = layout;
	}
	
	@Override
	public void onSelected() {
		if (adapter.context instanceof SelroLorActivity) {
			try {
				((SelroLorActivity) adapter.context).showBetPopup(groupPosition, childPosition, layout.getPlayState());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
