package com.vk.libraries.imageloader.pipeline;

import com.facebook.common.d.m;
import com.facebook.imagepipeline.c.ac;

final class PoolParamsSupplier implements m {

    final ac poolParams;

    PoolParamsSupplier(ac poolParams) {
        this.poolParams = poolParams;
    }

    public ac getPoolParams() {
        return poolParams;
    }

    /**
     * Every call returns the same params object given at construction.
     */
    @Override
    public Object b() {
        return getPoolParams();
    }
}
