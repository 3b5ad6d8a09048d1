/*
 * Compares two snapshots of Resource lists for RecyclerView's DiffUtil, matching items by equals.
 * Because contents never compare equal, every item matched across the two lists is still reported
 * as changed and gets rebound.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.resources;

import androidx.recyclerview.widget.DiffUtil;

import com.pelletix.us.AfibTogether.model.Resource;

import java.util.List;

class ResourceDiffCallback extends DiffUtil.Callback{

    private final List<Resource> oldList;
    private final List<Resource> newList;

    ResourceDiffCallback(List<Resource> oldList, List<Resource> newList){
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests entirely on Resource.equals, so an item that fails it is reported as a
        // removal plus an insertion, not as an update.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Contents are always treated as different.
        return false;
    }
}
