/*
 * Callback contract through which a picked color is reported as an int.
 */
package com.vk.libraries.imageeditor.view;

interface ColorListener {
        void onColorSelected(int color);
    }
