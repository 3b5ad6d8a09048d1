package com.pelletix.us.AfibTogether.features.questions_for_doctors;

/**
 * List entry holding a section heading.
 */
class HeadingItem {
    // region Fields
    private final String heading;
    // endregion

    // region Constructors
    public HeadingItem(String heading) {
        this.heading = heading;
    }
    // endregion

    // region Overridden Methods
    /**
     * Any two headings are the same row; the adapter compares their text as contents.
     */
    @Override
    public boolean equals(Object obj) {
        return null != obj && obj.getClass().equals(getClass());
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
    // endregion

    // region Getters
    String getHeading() {
        return heading;
    }
    // endregion
}
