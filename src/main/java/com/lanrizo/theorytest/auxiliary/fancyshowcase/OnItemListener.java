package com.lanrizo.theorytest.auxiliary.fancyshowcase;

/**
 * Told how a ShowcaseView step ended: selected when the step is passed (a tap on the overlay or
 * hide()), deselected when it is closed without being passed (close(), a cancelled sequence).
 * The id is that of the focused view, or null when the step has no focus.
 */
public interface OnItemListener {

	void onItemSelected(String id);

	void onItemDeselected(String id);
}
