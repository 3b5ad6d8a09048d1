/*
 * Field-less list item: every instance equals every other SpacerItem and all share one hash code.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

class SpacerItem {
    @Override
    public boolean equals(Object object) {
        if(object != null && object instanceof SpacerItem) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return SpacerItem.class.hashCode();
    }
}
