/*
 * Flattens a list of sections into one RecyclerView list. Every list position is mapped back to a
 * header, a row or a footer of one section, and the matching per-section subclass method gives its
 * view type or binds its holder. getItemCount and locate walk the sections in the same order and
 * add up header, rows and footer, so the subclass's answers must not change between a count and
 * the calls that follow it. Nothing is cached, so each lookup walks again from section 0.
 */
package com.midavel.sib.adapters;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list cut into sections: each section shows an optional header, its rows, and a footer unless
 * its footer view type is -1. Subclasses answer per section; this class maps list positions to them.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These kinds are only returned by locate inside this class; they are not the view types that
     * the subclass returns.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;

    public abstract int getSectionCount();

    public abstract int getItemCountForSection(int section);

    public abstract boolean enableHeaderForSection(int section);

    public abstract int getHeaderViewType(int section);

    public abstract int getFooterViewType(int section);

    public abstract int getItemViewType(int section, int position);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int section, int position);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int section);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int section);

    /**
     * A footer view type of -1 means the section has no footer, so the footer takes no list
     * position.
     */
    private boolean hasFooter(int section) {
        return getFooterViewType(section) != -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int section = 0, n = getSectionCount(); section < n; section++) {
            count += sectionSize(section);
        }
        return count;
    }

    /**
     * For example, a section with its header enabled, 3 rows and footer type 5 takes 1 + 3 + 1 = 5
     * positions.
     */
    private int sectionSize(int section) {
        return (enableHeaderForSection(section) ? 1 : 0) + getItemCountForSection(section)
                + (hasFooter(section) ? 1 : 0);
    }

    /** {kind, section, position in section} of a list position. */
    private int[] locate(int position) {
        // Traced: with sections of sizes 5 and 4, where the second also has a header, position 6
        // passes the first section (6 - 5 = 1); the header consumes 1, leaving 0, so the result is
        // row 0 of section 1.
        for (int section = 0, n = getSectionCount(); section < n; section++) {
            int size = sectionSize(section);
            if (position < size) {
                if (enableHeaderForSection(section)) {
                    if (position == 0) {
                        return new int[]{HEADER, section, -1};
                    }
                    position--;
                }
                if (position < getItemCountForSection(section)) {
                    return new int[]{ITEM, section, position};
                }
                // Reached only when the section has a footer, because position < size left exactly
                // one slot after the rows.
                return new int[]{FOOTER, section, -1};
            }
            position -= size;
        }
        // Also thrown for every position when getSectionCount returns 0.
        throw new IndexOutOfBoundsException("position " + position + " is past the last section");
    }

    @Override
    public int getItemViewType(int position) {
        // Header, footer and row types are passed on unchanged, so RecyclerView sees all three in
        // one shared space of view types.
        int[] at = locate(position);
        switch (at[0]) {
            case HEADER:
                return getHeaderViewType(at[1]);
            case FOOTER:
                return getFooterViewType(at[1]);
            default:
                return getItemViewType(at[1], at[2]);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        switch (at[0]) {
            case HEADER:
                onBindHeaderViewHolder(holder, at[1]);
                break;
            case FOOTER:
                onBindFooterViewHolder(holder, at[1]);
                break;
            default:
                onBindItemViewHolder(holder, at[1], at[2]);
        }
    }
}
