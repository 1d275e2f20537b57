/*
 * Generic list adapter that delegates each row to a BaseHolder made by the subclass. It registers
 * itself as the list view's recycler and item-click listener and keeps a list of the holders
 * currently backing rows. Holders are added in getView and are removed and recycled when their
 * view moves to the scrap heap. Taps are shifted past header rows before they reach onItemClicked.
 */
package com.lornevio.driver_app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lornevio.driver_app.ui.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseHolderAdapter<Data extends Object> extends BaseAdapter
		implements AbsListView.RecyclerListener, AdapterView.OnItemClickListener {

	protected AbsListView listView;
	private List<Data> items;
	/**
	 * Holders currently in use. getView adds to this list and the recycler callback removes from
	 * it.
	 */
	private List<BaseHolder> holders = new ArrayList<BaseHolder>();

	public BaseHolderAdapter(AbsListView listView, List<Data> items) {
		super();
		this.listView = listView;
		// A null list view is accepted. The adapter then gets no recycle or click callbacks, and
		// getHeaderCount returns 0.
		if (listView != null) {
			listView.setRecyclerListener(this);
			listView.setOnItemClickListener(this);
		}
		setData(items);
	}

	protected abstract BaseHolder createHolder();

	public void setData(List<Data> items) {
		// Stores the caller's list by reference, so changes made to that list show after
		// notifyDataSetChanged.
		this.items = items;
	}

	public int getHeaderCount() {
		if (listView != null && listView instanceof ListView) {
			return ((ListView) listView).getHeaderViewsCount();
		}
		return 0;
	}

	public int getItemType(int position) {
		return 1;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return items != null ? items.size() : 0;
	}

	@Override
	public Data getItem(int position) {
		if (items == null || position >= items.size()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The last row is always type 1. Other rows use getItemType, which returns 1 unless
		// overridden.
		if (position == getCount() - 1)
			return 1;
		else
			return getItemType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder holder;
		// A recycled view is reused only if its tag is a BaseHolder.
		if (convertView != null && convertView.getTag() instanceof BaseHolder) {
			holder = (BaseHolder) convertView.getTag();
		} else {
			if (getItemViewType(position) == 0) {
				holder = createHolder();
			} else {
				holder = createHolder();
			}
		}
		// Data is bound only for type 1 rows. With the default getItemType, every row is bound.
		if (getItemViewType(position) == 1) {
			holder.setData(items.get(position));
			holder.setPosition(position);
		}
		// The holder is added once, also when reused. onMovedToScrapHeap removes it.
		if (!holders.contains(holder))
			holders.add(holder);
		return holder.getView();
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public void onMovedToScrapHeap(View view) {
		if (view != null) {
			Object object = view.getTag();
			if (object instanceof BaseHolder) {
				BaseHolder holder = (BaseHolder) object;
				// Removal is synchronized on the holders list. The holder is recycled after it
				// leaves the list.
				synchronized (holders) {
					holders.remove(holder);
				}
				holder.recycle();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 2 header views, a tap on the first data row at list position 2 arrives as 0. Taps
		// on header rows arrive as negative values.
		onItemClicked(position - getHeaderCount());
	}

	public void onItemClicked(int position) {

	}

}
