/*
 * Maps screen orientation choices to the integer codes 0, 1 and 2 returned by getValue.
 */
package com.dorrarex.SDK;

/**
 * SDK wrapper for screen Orientation
 */
enum Orientation
{
    All (0),
    Landscape (1),
    Portrait (2);

    private final int value;

    Orientation(int val) {
        this.value = val;
    }

    public final int getValue() {
        return value;
    }
}
