package com.lanrizo.theorytest.auxiliary.fancyshowcase;

/**
 * The shape of the see-through hole a ShowcaseView cuts around its focused view.
 */
public enum ShowcaseShape {
	CIRCLE,
	ROUNDED_RECTANGLE
}
