package com.tallalio.android;

/**
 * One entry of the digit tables: the digit string, the last digit of its digit sum, and its type
 * code (sd, jd, sp, dp or tp).
 */
public class DigitType {
    private final String mDigit;
    private final String mSum;
    private final String mType;

    public DigitType(String digit, String sum, String type) {
        mDigit = digit;
        mSum = sum;
        mType = type;
    }

    public String getmDigit() {
        return mDigit;
    }

    public String getmType() {
        return mType;
    }
}
