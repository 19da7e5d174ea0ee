/*
 * The adapter inflates getItemViewLayoutId and calls convert for items where this delegate's
 * isForViewType is the first to answer true.
 */
package com.zentadex.adapter.recyclerview;

/**
 * One kind of row of a {@link MultiItemTypeAdapter}: its layout, which items it shows and how it
 * binds one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
