package com.lanrizo.theorytest.auxiliary.fancyshowcase;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ShowcaseViews one after another: each step is shown once the previous one is passed.
 */
public class ShowcaseSequence {

	private final List<ShowcaseView> steps = new ArrayList<>();
	private int current = -1;
	private boolean cancelled;

	/**
	 * Adds a step. Its own dismiss listener still runs, before the next step shows; removing the
	 * step's dismiss listener later also stops the sequence from advancing past it.
	 */
	public ShowcaseSequence add(ShowcaseView view) {

		final OnItemListener own = view.getDismissListener();

		view.setDismissListener(new OnItemListener() {
			@Override
			public void onItemSelected(String id) {
				if (own != null) own.onItemSelected(id);
				if (!cancelled && steps.indexOf(view) == current) showNext();
			}

			@Override
			public void onItemDeselected(String id) {
				if (own != null) own.onItemDeselected(id);
			}
		});
		steps.add(view);
		return this;
	}

	public void start() {
		cancelled = false;
		current = -1;
		showNext();
	}

	/** Closes the step on screen and shows no further ones. */
	public void cancel() {
		cancelled = true;
		if (current >= 0 && current < steps.size()) steps.get(current).close();
	}

	private void showNext() {
		if (++current < steps.size()) steps.get(current).show();
	}
}
