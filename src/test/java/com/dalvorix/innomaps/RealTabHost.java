package com.dalvorix.innomaps;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows keep tabs in a list and never add their indicators
 * to the TabWidget, which ActivityFollowers colours; these shadows take their place and let both
 * run as the phone's do.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/**
	 * Having no methods of its own, it lets every TabSpec call run Android's real code.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
