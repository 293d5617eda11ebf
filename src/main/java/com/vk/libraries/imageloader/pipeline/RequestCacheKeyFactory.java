package com.vk.libraries.imageloader.pipeline;

import android.text.TextUtils;

import com.facebook.c.a.e_2;
import com.facebook.imagepipeline.c.t;
import com.facebook.imagepipeline.l.g;

final class RequestCacheKeyFactory extends t {

    @Override
    public e_2 b(com.facebook.imagepipeline.l.b_2 request) {
        // Without a postprocessable, key and filter stay null. If its a() is empty, the class name
        // is used as the filter instead.
        e_2 key = null;
        String filter = null;
        g postprocessable = request.n();
        if (postprocessable != null) {
            key = postprocessable.b();
            filter = TextUtils.isEmpty(postprocessable.a())
                    ? postprocessable.getClass().getName()
                    : postprocessable.a();
        }
        return new com.facebook.imagepipeline.c.e_2(a(request.b()).toString(), request.e(), request.g(), request.f(),
                key, filter);
    }
}
