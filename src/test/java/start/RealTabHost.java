package start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run under Robolectric (its own TabHost shadow keeps tabs in a list and never
 * starts their activities), so MainActivity's tab pages start as on a phone. Registered in
 * robolectric.properties.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
