/*
 * Lets the editor veto a filter-strip position before a tap on it is acted on.
 */
package com.vk.snapster.ui.editor;

public interface OnFilterClickListener {
    boolean canSelect(int i);
}
