package com.lanrizo.theorytest.auxiliary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that the previous and next buttons page through with a smooth scroll. ViewPager
 * keeps the item within the adapter's range, so paging past either end stays put.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showPreviousPage() {
		setCurrentItem(getCurrentItem() - 1, true);
	}

	public void showNextPage() {
		setCurrentItem(getCurrentItem() + 1, true);
	}
}
