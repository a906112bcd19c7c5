// Stand-in for ML Kit's Face (face detection is not served): one detected face and its bounds.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public final class Face {
    private final Rect boundingBox;

    /**
     * Only the bounds are kept; ML Kit's Face also gives landmarks and contours.
     */
    Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
