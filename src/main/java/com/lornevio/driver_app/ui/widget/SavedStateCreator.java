/*
 * Creator callbacks for the parcel framework. They rebuild LazyViewPager.SavedState from a parcel,
 * passing the supplied class loader to its constructor, and allocate SavedState arrays of the
 * requested size.
 */
package com.lornevio.driver_app.ui.widget;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

/**
 * {@link ParcelableCompatCreatorCallbacks} 的实现，使用 {@link LazyViewPager.SavedState}。
 *
 */
final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<LazyViewPager.SavedState> {

	@Override
	public LazyViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
		return new LazyViewPager.SavedState(in, loader);
	}

	@Override
	public LazyViewPager.SavedState[] newArray(int size) {
		return new LazyViewPager.SavedState[size];
	}
}
