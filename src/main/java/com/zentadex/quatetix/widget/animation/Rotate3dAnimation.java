/*
 * Computes a 3D turn about the view's left edge with a Camera on each frame, then scales and moves
 * the result in 2D. One progress value drives the scale, the move and the depth push. initialize
 * creates the Camera, so applyTransformation depends on it having run first.
 */
package com.zentadex.quatetix.widget.animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Book-cover opening: the view turns about the vertical axis through its left edge (from
 * fromDegrees to toDegrees) while it is moved from (centerX, centerY) to the top-left corner and
 * scaled by (scaleX, scaleY), pushed back by depthZ at the middle of the turn. reverse runs the
 * move and the scale backwards (closing the book).
 */
public class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float scaleX;
    private final float scaleY;
    private final float depthZ;
    private final boolean reverse;
    private final float density;
    private Camera camera;

    public Rotate3dAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                             float scaleX, float scaleY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With reverse the angle runs from toDegrees back to fromDegrees; for 0 to -180 at time
        // 0.25, forward gives -45 and reverse gives -135.
        float degrees = reverse
                ? toDegrees + (fromDegrees - toDegrees) * interpolatedTime
                : fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        // Progress of the move and the scale: 0 at the cover, 1 at the full-screen page.
        float open = reverse ? 1f - interpolatedTime : interpolatedTime;

        Matrix matrix = t.getMatrix();
        camera.save();
        camera.setLocation(0, 0, -8 * density);
        // The sine makes the push zero at both ends and full at the middle: open 0.5 gives depthZ,
        // open 0.25 about 0.71 of it.
        camera.translate(0f, 0f, depthZ * (float) Math.sin(Math.PI * open));
        camera.rotateY(degrees);
        // Writes the camera transform into the frame's matrix; save and restore keep camera
        // changes from piling up between frames.
        camera.getMatrix(matrix);
        camera.restore();

        // These post-operations apply after the 3D matrix: the scale grows linearly from 1 to
        // scaleX, and the offset shrinks from centerX to 0; for example scaleX 3 at open 0.5 gives
        // 2.
        matrix.postScale(1f + (scaleX - 1f) * open, 1f + (scaleY - 1f) * open);
        matrix.postTranslate(centerX * (1f - open), centerY * (1f - open));
    }
}
