/*
 * Hands out list items one at a time in list order. hasNext must be checked first, since next past
 * the end fails in List.get. A null list acts as empty.
 */
package com.zentadex.quatetix.ui.component.tab.iterator;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the tabs of a tab screen in order, once. It keeps the given item objects, so iterators made
 * from the same list hand out the same tabs.
 *
 * @param <T> the tab item type
 */
public class TabIterator<T> {

    private final List<T> items;
    private int index;

    public TabIterator(List<T> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public boolean hasNext() {
        return index < items.size();
    }

    public T next() {
        return items.get(index++);
    }
}
