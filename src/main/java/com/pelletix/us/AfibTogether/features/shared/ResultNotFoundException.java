package com.pelletix.us.AfibTogether.features.shared;

/**
 * Checked exception with no message or fields of its own; only its type signals the case.
 */
public class ResultNotFoundException extends Exception {
}
