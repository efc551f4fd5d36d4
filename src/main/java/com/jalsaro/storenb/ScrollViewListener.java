/*
 * Callback for ScrollViewExt, receiving the view and its new and old offsets.
 */
package com.jalsaro.storenb;

public interface ScrollViewListener {
    void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy);
}
