/*
 * Listener with three callbacks, each passed a single PositionEntity.
 */
package com.pridatra.sharebike.lib;

public interface OnLocationGetListener {
    void onLocationGet(PositionEntity entity);

    void onRegecodeGet(PositionEntity entity);

    void onRegecodeGetBike(PositionEntity entity);
}
