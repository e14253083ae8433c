/*
 * Rotates a view in 3D about its own center. Each of the X, Y and Z angles moves linearly from its
 * start value to its end value over the animation's interpolated time. initialize records the
 * view's center and creates the Camera, so it must run before applyTransformation. On each frame
 * the camera's rotation becomes the transformation matrix, which is then shifted so the pivot is
 * the view's center rather than its top-left corner.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private final float fromRotationX;
    private final float fromRotationY;
    private final float fromRotationZ;
    private final float toRotationX;
    private final float toRotationY;
    private final float toRotationZ;

    /**
     * Stays null until initialize runs.
     */
    private Camera camera;

    private int centerX = 0;
    private int centerY = 0;

    /**
     * Arguments come in from/to pairs per axis, in X, Y, Z order, which is not the order the
     * fields are declared in.
     */
    public FlipAnimation(float fromRotationX, float toRotationX, float fromRotationY, float toRotationY,
                         float fromRotationZ, float toRotationZ) {
        super();
        this.fromRotationX = fromRotationX;
        this.toRotationX = toRotationX;
        this.fromRotationY = fromRotationY;
        this.toRotationY = toRotationY;
        this.fromRotationZ = fromRotationZ;
        this.toRotationZ = toRotationZ;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegreesX = fromRotationX;
        final float fromDegreesY = fromRotationY;
        final float fromDegreesZ = fromRotationZ;

        // For example, a rotation from 0 to 180 at interpolatedTime 0.5 gives 90 degrees.
        final float degreesX = fromDegreesX + ((toRotationX - fromRotationX) * interpolatedTime);
        final float degreesY = fromDegreesY + ((toRotationY - fromRotationY) * interpolatedTime);
        final float degreesZ = fromDegreesZ + ((toRotationZ - fromRotationZ) * interpolatedTime);

        Matrix matrix = t.getMatrix();

        // save and restore keep the camera's own state from building up across frames, so each
        // frame rotates from zero.
        camera.save();
        camera.rotateX(degreesX);
        camera.rotateY(degreesY);
        camera.rotateZ(degreesZ);
        camera.getMatrix(matrix);
        camera.restore();

        // Moving the center to the origin before the rotation and back after it makes the view's
        // middle the pivot. A 200 by 100 view pivots at (100, 50).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2;
        centerY = height / 2;
        camera = new Camera();
    }
}
