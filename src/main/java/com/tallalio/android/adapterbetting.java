package com.tallalio.android;

/**
 * Only the type of a field in AllPlayDigit; nothing calls it.
 */
public class adapterbetting {
}
