// Stand-in for ML Kit's FaceDetectorOptions (face detection is not served): the modes are kept,
// the executor runs the stand-in detection.
package com.google.mlkit.vision.face;

import java.util.concurrent.Executor;

public final class FaceDetectorOptions {
    final int performanceMode;
    final int landmarkMode;
    final int contourMode;
    final int classificationMode;
    final Executor executor;

    private FaceDetectorOptions(Builder b) {
        performanceMode = b.performanceMode;
        landmarkMode = b.landmarkMode;
        contourMode = b.contourMode;
        classificationMode = b.classificationMode;
        executor = b.executor;
    }

    /**
     * Unlike ML Kit's builder, this one has no setMinFaceSize or enableTracking, and the modes it
     * keeps never change detection.
     */
    public static final class Builder {
        private int performanceMode = 1;
        private int landmarkMode = 1;
        private int contourMode = 1;
        private int classificationMode = 1;
        private Executor executor;

        public Builder setPerformanceMode(int mode) {
            performanceMode = mode;
            return this;
        }

        public Builder setLandmarkMode(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder setContourMode(int mode) {
            contourMode = mode;
            return this;
        }

        public Builder setClassificationMode(int mode) {
            classificationMode = mode;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            this.executor = executor;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
