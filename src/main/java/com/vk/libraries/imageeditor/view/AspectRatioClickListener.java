/*
 * Cycles the aspect ratio stored in the crop view's image state on each click. It then refreshes
 * the ratio button and overlay, and refits the image to the new frame.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

import com.vk.libraries.imageeditor.AspectRatio;

class AspectRatioClickListener implements View.OnClickListener {
	final CropView cropView;

	AspectRatioClickListener(final CropView cropView) {
		this.cropView = cropView;
	}

	@Override
	public void onClick(final View v) {
		// The cycle runs 1:1, then 4:3, then 4:5, then back to 1:1. Any ratio other than 1:1 or
		// 4:3 falls back to 1:1.
		if (cropView.cropCallback.getImageState().getTransform().getRatio() == AspectRatio.RATIO_1X1) {
			cropView.cropCallback.getImageState().getTransform().setRatio(AspectRatio.RATIO_4X3);
		} else if (cropView.cropCallback.getImageState().getTransform().getRatio() == AspectRatio.RATIO_4X3) {
			cropView.cropCallback.getImageState().getTransform().setRatio(AspectRatio.RATIO_4X5);
		} else {
			cropView.cropCallback.getImageState().getTransform().setRatio(AspectRatio.RATIO_1X1);
		}

		cropView.updateAspectRatio();
		cropView.cropController.fitImageOptions(true, true);
	}
}
