package com.lanrizo.theorytest.auxiliary.fancyshowcase;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A tutorial step drawn over the activity: a dim layer with a see-through hole around the focused
 * view, and a tip inflated from a custom layout. A tap on the overlay passes the step unless
 * closeOnTouch(false) was set; every touch that reaches the overlay is consumed.
 */
public class ShowcaseView extends FrameLayout {

	private static final int DIM_COLOR = 0xCC000000;

	private final Activity activity;
	private final View focus;
	private final int layout;
	private final OnStepListener stepListener;
	private final int gravity;
	private final boolean autoPosition;
	private final ShowcaseShape shape;
	private final boolean fullScreen;
	private final boolean closeOnTouch;
	private OnItemListener dismissListener;

	private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF hole = new RectF();
	private final float padding;
	private View tip;

	private ShowcaseView(ShowcaseBuilder builder) {
		super(builder.activity);
		activity = builder.activity;
		focus = builder.focus;
		layout = builder.layout;
		stepListener = builder.stepListener;
		gravity = builder.gravity;
		autoPosition = builder.autoPosition;
		shape = builder.shape;
		fullScreen = builder.fullScreen;
		closeOnTouch = builder.closeOnTouch;
		dismissListener = builder.itemListener;
		padding = 8 * getResources().getDisplayMetrics().density;
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		setWillNotDraw(false);
	}

	public void setDismissListener(OnItemListener listener) {
		dismissListener = listener;
	}

	OnItemListener getDismissListener() {
		return dismissListener;
	}

	/**
	 * Adds the overlay over the whole window (fullScreen) or over the content area. The tip is
	 * inflated and handed to the step listener the first time only.
	 */
	public void show() {

		if (getParent() != null) return;

		if (tip == null && layout != 0) {
			tip = LayoutInflater.from(activity).inflate(layout, this, false);
			((LayoutParams) tip.getLayoutParams()).gravity = gravity;
			addView(tip);
			if (stepListener != null) stepListener.showStep(this, tip);
		}

		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup parent = fullScreen ? decor : (ViewGroup) decor.findViewById(android.R.id.content);
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** Removes the overlay as a passed step: the dismiss listener's onItemSelected runs. */
	public void hide() {
		if (remove() && dismissListener != null) dismissListener.onItemSelected(focusId());
	}

	/** Removes the overlay without passing the step: the dismiss listener's onItemDeselected runs. */
	public void close() {
		if (remove() && dismissListener != null) dismissListener.onItemDeselected(focusId());
	}

	private boolean remove() {
		ViewGroup parent = (ViewGroup) getParent();
		if (parent == null) return false;
		parent.removeView(this);
		return true;
	}

	private String focusId() {
		return focus == null ? null : String.valueOf(focus.getId());
	}

	/** Sets the hole, relative to this overlay, around the focused view; false when there is none. */
	private boolean updateHole() {

		if (focus == null || !focus.isAttachedToWindow() || focus.getWidth() == 0) return false;

		int[] own = new int[2];
		int[] target = new int[2];
		getLocationOnScreen(own);
		focus.getLocationOnScreen(target);

		hole.set(target[0] - own[0], target[1] - own[1],
				target[0] - own[0] + focus.getWidth(), target[1] - own[1] + focus.getHeight());
		hole.inset(-padding, -padding);

		if (shape == ShowcaseShape.CIRCLE) {
			float radius = Math.max(hole.width(), hole.height()) / 2;
			hole.set(hole.centerX() - radius, hole.centerY() - radius, hole.centerX() + radius, hole.centerY() + radius);
		}
		return true;
	}

	/**
	 * With autoPosition the tip goes below the hole when the hole is in the upper half, otherwise
	 * above it; the gravity still places it horizontally, and alone when there is no hole.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (tip != null && autoPosition && updateHole()) {
			int tipTop = hole.centerY() < getHeight() / 2f ? (int) hole.bottom : (int) hole.top - tip.getHeight();
			tip.offsetTopAndBottom(Math.max(0, Math.min(tipTop, getHeight() - tip.getHeight())) - tip.getTop());
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		canvas.drawColor(DIM_COLOR);

		if (updateHole()) {
			if (shape == ShowcaseShape.CIRCLE) {
				canvas.drawOval(hole, clearPaint);
			} else {
				canvas.drawRoundRect(hole, padding, padding, clearPaint);
			}
		}
		canvas.restoreToCount(layer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (closeOnTouch && event.getAction() == MotionEvent.ACTION_UP) hide();
		return true;
	}

	public static class ShowcaseBuilder {

		private final Activity activity;
		private View focus;
		private int layout;
		private OnStepListener stepListener;
		private int gravity = Gravity.CENTER;
		private boolean autoPosition;
		private ShowcaseShape shape = ShowcaseShape.CIRCLE;
		private boolean fullScreen;
		private boolean closeOnTouch = true;
		private OnItemListener itemListener;

		public ShowcaseBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShowcaseBuilder focusOn(View view) {
			focus = view;
			return this;
		}

		public ShowcaseBuilder customView(int layout, OnStepListener listener) {
			this.layout = layout;
			stepListener = listener;
			return this;
		}

		public ShowcaseBuilder gravity(int gravity) {
			this.gravity = gravity;
			return this;
		}

		public ShowcaseBuilder autoPosition() {
			autoPosition = true;
			return this;
		}

		public ShowcaseBuilder focusShape(ShowcaseShape shape) {
			this.shape = shape;
			return this;
		}

		public ShowcaseBuilder fullScreen(boolean fullScreen) {
			this.fullScreen = fullScreen;
			return this;
		}

		public ShowcaseBuilder closeOnTouch(boolean closeOnTouch) {
			this.closeOnTouch = closeOnTouch;
			return this;
		}

		public ShowcaseBuilder itemListener(OnItemListener listener) {
			itemListener = listener;
			return this;
		}

		public ShowcaseView build() {
			return new ShowcaseView(this);
		}
	}
}
