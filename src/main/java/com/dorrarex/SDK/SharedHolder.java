/*
 * Holds one SharedManager, created when this class is first initialized.
 */
package com.dorrarex.SDK;

final class SharedHolder {
    static final SharedManager instance = new SharedManager();
}
