package com.lanrizo.theorytest.auxiliary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrizo.theorytest.R;

/**
 * Item clicks for a RecyclerView: every item view gets a click listener as it is attached, which
 * reports the item's adapter position (RecyclerView.NO_POSITION when it has none).
 * One instance per RecyclerView, kept in a tag, so addTo can be called again.
 */
public class RecyclerItemClickSupport {

	public interface OnItemClickListener {
		void onItemClicked(RecyclerView recyclerView, int position, View v);
	}

	private final RecyclerView recyclerView;
	private OnItemClickListener onItemClickListener;

	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (onItemClickListener != null) {
				onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(v), v);
			}
		}
	};

	private RecyclerItemClickSupport(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		recyclerView.setTag(R.id.item_click_support, this);
		for (int i = 0; i < recyclerView.getChildCount(); i++) {
			recyclerView.getChildAt(i).setOnClickListener(clickListener);
		}
		recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				view.setOnClickListener(clickListener);
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
			}
		});
	}

	public static RecyclerItemClickSupport addTo(RecyclerView view) {
		RecyclerItemClickSupport support = (RecyclerItemClickSupport) view.getTag(R.id.item_click_support);
		return support != null ? support : new RecyclerItemClickSupport(view);
	}

	public RecyclerItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
		return this;
	}
}
