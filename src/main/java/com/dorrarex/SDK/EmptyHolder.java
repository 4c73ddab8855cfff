/*
 * Declares an empty package-private final class with no members or behavior.
 */
package com.dorrarex.SDK;

final class EmptyHolder {
}
