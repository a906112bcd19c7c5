// Stand-in for ML Kit's FaceDetector (face detection is not served, and its model is native code).
// It answers from the image it is given with a plain skin-tone test: the pixels whose colour falls
// in the usual RGB skin range are counted on a grid, and one face is reported, bounded by them,
// when they cover a large enough, roughly face-shaped region. Detection runs on the options'
// executor, as the real client does, and the result comes back through a Play services Task.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public final class FaceDetector implements Closeable {
    private static final int GRID = 64;
    private static final float MIN_SKIN_SHARE = 0.08f;

    private final FaceDetectorOptions options;
    private boolean closed;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> source = new TaskCompletionSource<>();
        Runnable work = () -> {
            if (closed) {
                source.setException(new IllegalStateException("This detector is already closed!"));
                return;
            }
            try {
                source.setResult(detect(image.getBitmapInternal()));
            } catch (RuntimeException e) {
                source.setException(e);
            }
        };
        if (options.executor != null) {
            options.executor.execute(work);
        } else {
            // With no executor set, detection runs here on the calling thread; ML Kit instead runs
            // it on its own background executor.
            work.run();
        }
        return source.getTask();
    }

    /**
     * Reports at most one face and ignores the image's rotation and the options' modes, unlike ML
     * Kit's model, which honours both and can find several faces.
     */
    static List<Face> detect(Bitmap bitmap) {
        List<Face> faces = new ArrayList<>();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= 0 || h <= 0) return faces;
        int stepX = Math.max(1, w / GRID);
        int stepY = Math.max(1, h / GRID);
        int samples = 0;
        int skin = 0;
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y += stepY) {
            for (int x = 0; x < w; x += stepX) {
                samples++;
                if (isSkin(bitmap.getPixel(x, y))) {
                    skin++;
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (skin == 0 || skin < samples * MIN_SKIN_SHARE) return faces;
        int bw = right - left + stepX;
        int bh = bottom - top + stepY;
        float ratio = bw / (float) bh;
        if (ratio < 0.4f || ratio > 2.5f) return faces;
        faces.add(new Face(new Rect(left, top, Math.min(w, left + bw), Math.min(h, top + bh))));
        return faces;
    }

    // The common RGB rule for skin under daylight.
    private static boolean isSkin(int color) {
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    @Override
    public void close() {
        closed = true;
    }
}
