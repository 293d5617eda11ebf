package com.vk.snapster.view;

import com.vk.api.model.ApiPlace;

/**
 * Told the place chosen in a LocationSelectionView; null when the choice is cleared.
 */
public interface LocationSelectionCallback {
    void onLocationSelected(ApiPlace place);
}
