/*
 * Stand-in for the cocos2d-x engine's activity, which is not bundled and not rebuilt: no renderer
 * and no native game, only the running activity and the frame layout that the game's Java side
 * adds its views to.
 */
package org.cocos2dx.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends FragmentActivity {
	protected static Cocos2dxActivity me = null;
	protected FrameLayout mFramelayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
		mFramelayout = new FrameLayout(this);
		mFramelayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(mFramelayout);
	}
}
