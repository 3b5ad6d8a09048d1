/*
 * Footer row marker: any two instances compare equal, since equality checks only the type.
 */
package com.pelletix.us.AfibTogether.features.questionnaire_intro.hcp_review;

class HCPReviewFooterItem {

    @Override
    public boolean equals(Object obj) {
        return (obj != null && obj instanceof HCPReviewFooterItem);
    }
}
