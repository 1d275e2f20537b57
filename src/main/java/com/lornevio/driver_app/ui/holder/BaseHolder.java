/*
 * Base class for list-row holders: the constructor builds the row view once and tags it with the
 * holder, and setData stores the item and then calls bindData to refill that same view.
 */
package com.lornevio.driver_app.ui.holder;

import android.view.View;

/**
 * @Decription 抽取反复创建视图、绑定数据的部分。封装convertView的复用，findVewById
 */
public abstract class BaseHolder<Data> {
    protected View view;

    protected Data data;

    protected int position;

    /**
     * createView runs inside this constructor, before any subclass constructor body, so fields a
     * subclass assigns in its own constructor are still unset inside createView.
     */
    public BaseHolder() {
        view = createView();
        view.setTag(this);
    }

    protected abstract View createView();

    public void setPosition(int position) {
        this.position = position;
    }

    public void setData(Data data) {
        this.data = data;
        bindData();
    }

    public abstract void bindData();

    public View getView() {
        return view;
    }

    public Data getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

    public void recycle() {
    }
}
