/* Stand-in for the TakePhoto library (com.jph.takephoto): picks images with the system picker or the camera. */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
