package com.pelletix.us.AfibTogether.features.shared;

/**
 * Screen state holding one int code: 0 while loading, 1 once loaded.
 */
public class SimpleUIState {
    private final int state;

    public SimpleUIState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
