// Stand-in for SectionedRecyclerViewAdapter 3.x (luizgrp):
// io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter.
// Shows its sections one after another, in the order they were added.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the library, which also gives sections footer rows and loading, failed and empty states
 * and leaves hidden sections out, this stub lays out every added section as an optional header
 * followed by item rows, and binds items whatever the section's state or visibility.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Values of getSectionType: a section's header row, or one of its item rows. */
    static final int VIEW_TYPE_HEADER = 0;
    static final int VIEW_TYPE_ITEM = 2;
    /**
     * Three view types per section here, where the library reserves six (header, footer, item,
     * loading, failed, empty); slot 1 is never produced.
     */
    private static final int VIEW_TYPE_QTY = 3;

    private final List<Section> sections = new ArrayList<>();
    /** Each added section gets its own block of view types, never reused after removal. */
    private final Map<Section, Integer> viewTypeBases = new HashMap<>();
    private final Map<Integer, Section> sectionsByViewTypeBase = new HashMap<>();
    private int nextViewTypeBase = 0;

    public SectionedRecyclerViewAdapter() {
    }

    /**
     * The library's addSection returns the tag it gives the section; this one returns nothing and
     * assigns no tag.
     */
    public void addSection(Section section) {
        sections.add(section);
        viewTypeBases.put(section, nextViewTypeBase);
        sectionsByViewTypeBase.put(nextViewTypeBase, section);
        nextViewTypeBase += VIEW_TYPE_QTY;
    }

    public void removeAllSections() {
        sections.clear();
        viewTypeBases.clear();
        sectionsByViewTypeBase.clear();
    }

    /** VIEW_TYPE_HEADER (0) for a header row, VIEW_TYPE_ITEM (2) for an item row. */
    public int getSectionType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    /** The section that shows the row at an adapter position. */
    public Section getSectionForPosition(int position) {
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                return section;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /** Where a section sits in this adapter. */
    public SectionInfo getSectionInfo(Section section) {
        if (!viewTypeBases.containsKey(section)) {
            throw new IllegalArgumentException("Section is not in this adapter");
        }
        return new SectionInfo(section);
    }

    public final class SectionInfo {
        private final Section section;

        SectionInfo(Section section) {
            this.section = section;
        }

        /** The adapter position of the section's item at positionInSection. */
        public int getPosition(int positionInSection) {
            int start = 0;
            for (Section current : sections) {
                if (current == section) {
                    return start + (section.hasHeader() ? 1 : 0) + positionInSection;
                }
                start += current.getSectionItemsTotal();
            }
            throw new IllegalArgumentException("Section is not in this adapter");
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                int base = viewTypeBases.get(section);
                if (section.hasHeader() && position == start) {
                    return base + VIEW_TYPE_HEADER;
                }
                return base + VIEW_TYPE_ITEM;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int base = viewType - viewType % VIEW_TYPE_QTY;
        Section section = sectionsByViewTypeBase.get(base);
        if (section == null) {
            throw new IllegalStateException("No section for view type " + viewType);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.headerResourceId, parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.itemResourceId, parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position >= start && position < start + total) {
                if (section.hasHeader()) {
                    if (position == start) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    section.onBindItemViewHolder(holder, position - start - 1);
                } else {
                    section.onBindItemViewHolder(holder, position - start);
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
