/*
 * Pairs a title with its Items list as one expandable group for the expandable RecyclerView
 * library.
 */
package com.brariren.ModelClass;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class MobileOS extends ExpandableGroup<Items> {

    public MobileOS(String title, List<Items> itemsList) {
        super(title, itemsList);
    }
}
