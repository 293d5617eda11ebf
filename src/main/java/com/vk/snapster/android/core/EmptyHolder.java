/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.vk.snapster.android.core;

class EmptyHolder {
}
