/*
 * Holds an ordered list of photo-filter sub-filters and applies them to a bitmap in insertion
 * order, each step taking the previous output as its input. Sub-filters are added, looked up or
 * removed by tag, and processFilter recovers from memory errors by requesting garbage collection
 * and retrying a step once.
 */
package com.telvotia.mfc_dealer.ImageFilter;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Filter {
    private String name;
    private List<SubFilter> subFilters = new ArrayList<>();

    public Filter() {
    }

    /**
     * Reuses the source's list object instead of making a new one, so sub-filters added or removed
     * through either instance show in both. The name is not carried over.
     */
    public Filter(Filter filter) {
        this.subFilters = filter.subFilters;
    }

    public Filter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public void clearSubFilters() {
        subFilters.clear();
    }

    /**
     * Removes every sub-filter with the tag, going through the iterator so the list can shrink
     * while it is being looped over.
     */
    public void removeSubFilterWithTag(String tag) {
        for (Iterator<SubFilter> iterator = subFilters.iterator(); iterator.hasNext(); ) {
            SubFilter subFilter = iterator.next();
            if (subFilter.getTag().equals(tag)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the first sub-filter whose tag matches, or null when none matches or the list is
     * empty.
     */
    public SubFilter getSubFilterByTag(String tag) {
        Iterator<SubFilter> iterator = this.subFilters.iterator();
        SubFilter subFilter;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            subFilter = iterator.next();
        } while(!subFilter.getTag().equals(tag));

        return subFilter;
    }

    /**
     * A null bitmap is returned unchanged without running any sub-filter.
     */
    public Bitmap processFilter(Bitmap bitmap) {
        if (bitmap != null) {
            for (SubFilter subFilter : subFilters) {
                try {
                    bitmap = subFilter.process(bitmap);
                } catch (OutOfMemoryError e) {
                    // After an out-of-memory error, the same step is retried once after a
                    // garbage-collection request. If it fails again, the bitmap from the previous
                    // step is kept and the loop moves on.
                    System.gc();
                    try {
                        bitmap = subFilter.process(bitmap);
                    } catch (OutOfMemoryError e2) {
                        // skip this sub filter if memory is still insufficient
                    }
                }
            }
        }
        return bitmap;
    }
}
