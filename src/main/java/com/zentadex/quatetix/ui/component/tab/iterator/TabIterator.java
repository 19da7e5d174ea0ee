package com.zentadex.quatetix.ui.component.tab.iterator;

import java.util.Iterator;
import java.util.List;

/**
 * 按添加顺序遍历 Tab 元素；每次遍历新建一个迭代器，元素本身是同一批对象。
 */
public class TabIterator<T> implements Iterator<T> {

    private final List<T> items;
    private int index;

    public TabIterator(List<T> items) {
        this.items = items;
    }

    @Override
    public boolean hasNext() {
        return index < items.size();
    }

    @Override
    public T next() {
        return items.get(index++);
    }
}
