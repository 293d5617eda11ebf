/*
 * Smoothly re-fits the image; ImageTransformer posts it 50 ms after each rotation change.
 */
package com.vk.libraries.imageeditor.transform;

class AutoFitTask implements Runnable {

    final ImageTransformer transformer;

    AutoFitTask(ImageTransformer imageTransformer) {
        transformer = imageTransformer;
    }

    @Override
    public void run() {
        transformer.fitImage(true);
    }
}
