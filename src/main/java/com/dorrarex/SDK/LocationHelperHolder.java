/*
 * Holds the one LocationHelper, created when this class is first initialized.
 */
package com.dorrarex.SDK;

final class LocationHelperHolder
{
    static final LocationHelper instance = new LocationHelper();
}
