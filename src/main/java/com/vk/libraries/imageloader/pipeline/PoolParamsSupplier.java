/*
 * Fresco Supplier that returns, on every get call, the same MemoryCacheParams it was built with.
 */
package com.vk.libraries.imageloader.pipeline;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class PoolParamsSupplier implements Supplier<MemoryCacheParams> {

    final MemoryCacheParams poolParams;

    PoolParamsSupplier(MemoryCacheParams poolParams) {
        this.poolParams = poolParams;
    }

    public MemoryCacheParams getPoolParams() {
        return poolParams;
    }

    @Override
    public MemoryCacheParams get() {
        return getPoolParams();
    }
}
