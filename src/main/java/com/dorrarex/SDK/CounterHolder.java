/*
 * Holds one static counter, starting at 0 and shared by the whole process.
 */
package com.dorrarex.SDK;

final class CounterHolder {

    /**
     * A plain static int with no synchronization around reads or writes.
     */
    static int count = 0;

}
