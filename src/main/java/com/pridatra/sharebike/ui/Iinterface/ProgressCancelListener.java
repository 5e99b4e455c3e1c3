/*
 * Declares one no-argument callback for reporting that a progress was cancelled.
 */
package com.pridatra.sharebike.ui.Iinterface;

public interface ProgressCancelListener {
    void onCancelProgress();
}
