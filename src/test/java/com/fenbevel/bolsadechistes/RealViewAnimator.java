package com.fenbevel.bolsadechistes;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator run its own code in the tests: Robolectric's ShadowViewAnimator keeps the
 * shown child apart from the one that TextSwitcher.setText writes to.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
