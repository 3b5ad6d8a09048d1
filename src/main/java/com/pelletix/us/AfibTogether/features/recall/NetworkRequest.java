package com.pelletix.us.AfibTogether.features.recall;

import androidx.annotation.Nullable;

/**
 * Single-method source of a RecallResult; implementations return null when no usable result was
 * obtained.
 */
public interface NetworkRequest {
    @Nullable
    RecallResult makeNetworkRequest();
}
