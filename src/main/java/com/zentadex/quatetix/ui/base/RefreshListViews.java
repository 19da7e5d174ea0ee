/*
 * Puts a RefreshLoadLayout around the page's list, or builds both the wrapper and the list when
 * the layout has none, and keeps the pair for the refresh base classes. A RecyclerView found by id
 * is moved into a new wrapper that takes its old slot and layout params, so the surrounding layout
 * is unchanged. Otherwise a new list inside a new wrapper is appended to the root. In both cases
 * the wrapper is told about the list last, so that scrolling the list can trigger load-more.
 */
package com.zentadex.quatetix.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;

/**
 * Finds or makes the list of the refresh base classes inside a page layout. A RecyclerView with the
 * id recycler_view is used where it stands, wrapped in a {@link RefreshLoadLayout}; a layout without
 * one gets both added at its end (filling the rest of a vertical LinearLayout).
 */
class RefreshListViews {

    final RefreshLoadLayout refreshLayout;
    final RecyclerView recyclerView;

    RefreshListViews(ViewGroup root) {
        View found = root.findViewById(R.id.recycler_view);
        if (found instanceof RecyclerView) {
            recyclerView = (RecyclerView) found;
            refreshLayout = new RefreshLoadLayout(root.getContext());
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            // The index and params are read before removeView so the wrapper can go back into the
            // same position under the same layout rules; once removed, the list has no parent and
            // may be added to the wrapper.
            int index = parent.indexOfChild(recyclerView);
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            parent.removeView(recyclerView);
            // The list fills the wrapper, and its old params, which belong to the old parent's
            // layout type, move to the wrapper instead.
            refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(refreshLayout, index, params);
        } else {
            recyclerView = new RecyclerView(root.getContext());
            refreshLayout = new RefreshLoadLayout(root.getContext());
            refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewGroup.LayoutParams params;
            // In a vertical LinearLayout, a height of 0 with weight 1 gives the list whatever
            // height the children above it leave over.
            if (root instanceof LinearLayout
                    && ((LinearLayout) root).getOrientation() == LinearLayout.VERTICAL) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            root.addView(refreshLayout, params);
        }
        // Done after both branches, so the wrapper listens to the very list it now holds.
        refreshLayout.attachRecyclerView(recyclerView);
    }
}
