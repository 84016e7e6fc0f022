package com.lanrizo.theorytest.auxiliary.fancyshowcase;

import android.view.View;

/**
 * Called once when a ShowcaseView first shows, with the tip view inflated from its custom layout.
 */
public interface OnStepListener {

	void showStep(ShowcaseView showcaseView, View tipView);
}
