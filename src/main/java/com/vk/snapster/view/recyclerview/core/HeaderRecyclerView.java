/*
 * Adds header and footer views plus dividers on top of RecyclerView, and requires a HeaderAdapter
 * as its adapter. The header and footer lists live here and are exposed through package-private
 * getHeader and getFooter and the public counts. Changes to headers, footers, divider settings,
 * adapter or layout manager rebuild a single item decoration. Grid layouts get a decoration sized
 * by span, header and footer counts; other layouts get a linear decoration with the divider
 * drawable. Setting a grid layout manager also installs a span size lookup built from this view.
 */
package com.vk.snapster.view.recyclerview.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

public class HeaderRecyclerView extends RecyclerView {
	/**
	 * Kept in insertion order; removeHeader treats list index i as adapter position i when
	 * notifying.
	 */
	private final ArrayList<View> headers = new ArrayList<>();
	private final ArrayList<View> footers = new ArrayList<>();
	private Drawable divider;
	private int dividerSize;
	/**
	 * The one decoration currently installed; updateItemDecoration removes it before adding a
	 * replacement, so decorations never stack.
	 */
	private ItemDecoration itemDecoration;
	private boolean drawHeadersDivider;

	private OnItemClickListener onItemClickListener;

	public HeaderRecyclerView(Context context) {
		super(context);
	}

	public HeaderRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * A full data-set notification is used because a header or footer change shifts positions. The
	 * decoration is then rebuilt, because the grid variant captures the header and footer counts.
	 */
	private void refresh() {
		if (getAdapter() != null) {
			getAdapter().notifyDataSetChanged();
		}
		updateItemDecoration();
	}

	/**
	 * Nothing is built until both an adapter and a layout manager are set, so whichever setter
	 * runs last creates the decoration. The grid variant gets dividerSize but not the drawable;
	 * the linear one gets both.
	 */
	private void updateItemDecoration() {
		if (itemDecoration != null) {
			removeItemDecoration(itemDecoration);
			itemDecoration = null;
		}
		if (getAdapter() != null && getLayoutManager() != null) {
			if (getLayoutManager() instanceof GridLayoutManager) {
				itemDecoration = new GridHeaderDecoration(dividerSize, ((GridLayoutManager) getLayoutManager()).getSpanCount(), getHeadersCount(), getFootersCount(),
						drawHeadersDivider);
			} else {
				itemDecoration = new LinearHeaderDecoration(dividerSize, divider, drawHeadersDivider);
			}
			addItemDecoration(itemDecoration);
		}
	}

	View getHeader(int index) {
		return headers.get(index);
	}

	public void clearHeaders() {
		headers.clear();
		refresh();
	}

	public void addHeader(View view) {
		headers.add(view);
		refresh();
	}

	public void addHeaders(Collection<View> views) {
		headers.addAll(views);
		refresh();
	}

	View getFooter(int index) {
		return footers.get(index);
	}

	public void addFooter(View view) {
		footers.add(view);
		refresh();
	}

	/**
	 * Matches by identity and stops at the first match. It sends a single-item removal at that
	 * index instead of the full refresh used by the add methods.
	 */
	public void removeHeader(View header){
		for(int i=0;i<headers.size(); i++){
			if(headers.get(i) == header){
				headers.remove(header);
				if(getAdapter() != null) {
					getAdapter().notifyItemRemoved(i);
				}
				updateItemDecoration();
				break;
			}
		}
	}

	@Override
	public HeaderAdapter getAdapter() {
		// setAdapter rejects other types, so the cast holds for any adapter set here; returns null
		// when none is set.
		return (HeaderAdapter) super.getAdapter();
	}

	/**
	 * Returns -1 when the layout manager is null or neither linear nor grid.
	 */
	public int getFirstVisiblePosition() {
		int firstVisible = -1;
		LayoutManager layoutManager = getLayoutManager();
		if (layoutManager != null && layoutManager.getClass() == LinearLayoutManager.class || layoutManager instanceof LinearLayoutManager) {
			firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
		} else if (layoutManager != null && layoutManager.getClass() == GridLayoutManager.class || layoutManager instanceof GridLayoutManager) {
			firstVisible = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
		}
		return firstVisible;
	}

	public int getFootersCount() {
		return footers.size();
	}

	public int getHeadersCount() {
		return headers.size();
	}

	public int getLastVisiblePosition() {
		int lastVisible = -1;
		LayoutManager layoutManager = getLayoutManager();
		if (layoutManager != null && layoutManager.getClass() == LinearLayoutManager.class || layoutManager instanceof LinearLayoutManager) {
			lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
		} else if (layoutManager != null && layoutManager.getClass() == GridLayoutManager.class || layoutManager instanceof GridLayoutManager) {
			lastVisible = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
		}
		return lastVisible;
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// Any other adapter, null included, throws before super runs, leaving the previous adapter
		// and decoration in place.
		if (!(adapter instanceof HeaderAdapter)) {
			throw new RuntimeException("You should use HeaderAdapter");
		}
		super.setAdapter(adapter);
		updateItemDecoration();
	}

	public void setDivider(Drawable divider) {
		this.divider = divider;
		updateItemDecoration();
	}

	public void setDividerColor(int dividerColor) {
		setDivider(new ColorDrawable(dividerColor));
	}

	/**
	 * A failed lookup leaves the divider null, and the linear decoration then receives null.
	 */
	public void setDividerRes(int dividerRes){
		try {
			this.divider = getResources().getDrawable(dividerRes);
		} catch (Exception e) {
			this.divider = null;
		}
		setDivider(divider);
	}

	public void setDividerSize(int dividerSize) {
		this.dividerSize = dividerSize;
		updateItemDecoration();
	}

	public void setDrawHeadersDivider(boolean drawHeadersDivider) {
		this.drawHeadersDivider = drawHeadersDivider;
		updateItemDecoration();
	}

	@Override
	public void setLayoutManager(LayoutManager layout) {
		super.setLayoutManager(layout);
		// The span lookup gets the span count read at this moment, while updateItemDecoration
		// reads it again on each rebuild.
		if (layout instanceof GridLayoutManager) {
			GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
			gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridLayoutManager.getSpanCount()));
		}
		updateItemDecoration();
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		// Throws only when an adapter exists and no listener was ever set. Once a listener is set,
		// it can be replaced after the adapter too.
		if (getAdapter() != null && this.onItemClickListener == null) {
			throw new RuntimeException("You should set OnItemClickListener before adapter");
		}
		this.onItemClickListener = onItemClickListener;
	}
}
