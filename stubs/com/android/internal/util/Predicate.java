// Stand-in for the platform's hidden interface com.android.internal.util.Predicate, which Fresco 0.10.0's
// memory caches and ImagePipeline link against; it is gone from the newer platform jars the tests run on.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
