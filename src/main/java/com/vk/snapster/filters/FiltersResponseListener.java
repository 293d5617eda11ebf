/*
 * Merges a server filter list into the catalog cache; errors are ignored. On a non-empty response
 * it drops non-custom cached filters that are absent from the server list. It updates cached
 * filters that match a server item and takes those items out of the response. It then prepends the
 * remaining items and stores the result at the server's catalog version. All matching goes through
 * ApiFilterWrapper.equals.
 */
package com.vk.snapster.filters;

import com.vk.api.ApiListener;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.api.response.chronicle.WrappedGetFiltersResponse;

import java.util.ArrayList;
import java.util.Iterator;

class FiltersResponseListener implements ApiListener<WrappedGetFiltersResponse.GetFiltersResponse> {

    final FilterPresetLoader task;

    final FilterCatalog catalog;

    FiltersResponseListener(FilterPresetLoader task, FilterCatalog catalog){
        this.task = task;
        this.catalog = catalog;
    }

    @Override
    public void onError(int errorCode, String message, String event) {
    }

    @Override
    public void onSuccess(WrappedGetFiltersResponse.GetFiltersResponse fullResponse) {
        if (fullResponse != null && fullResponse.filters != null){
            if (fullResponse.filters.items.size() > 0){
                ArrayList<ApiFilterWrapper> filters = catalog.getCachedFilters();

                Iterator<ApiFilterWrapper> i = filters.iterator();
                // remove outdated filters
                while (i.hasNext()){
                    ApiFilterWrapper w = i.next();
                    // Custom filters survive even when the server no longer lists them.
                    if (!w.isCustomFilter && !fullResponse.filters.items.contains(w)){
                        i.remove();
                    }
                }

                // replace settings of updated
                Iterator<ApiFilterWrapper> j = fullResponse.filters.items.iterator();
                // Calling j.remove empties the response of matched items, so only new filters are
                // left for the prepend below.
                while (j.hasNext()){
                    ApiFilterWrapper u = j.next();
                    for (ApiFilterWrapper w : filters){
                        if (w.equals(u)){
                            w.copyFrom(u);
                            j.remove();
                            break;
                        }
                    }
                }

                // New server filters go first, in server order. For example, a cache of [A, B,
                // custom C] with a server list of [B, D] becomes [D, B, C]: A is dropped and B is
                // updated in place.
                filters.addAll(0, fullResponse.filters.items);

                // An empty server list never reaches this call, so the cache is left untouched.
                catalog.storeFilters(filters, fullResponse.catalogVersion);
            }
        }
    }
}
