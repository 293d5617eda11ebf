/*
 * Finds the smallest scale at which an image of a given aspect, rotated about the center of a
 * virtual 2000-unit square canvas, fully covers the crop area for a target aspect ratio.
 * calculateFitScale normalizes the aspect so the short side is 1, builds the crop rectangle once,
 * then repeatedly builds the rotated and scaled image rectangle and tests whether the crop lies
 * inside it. The point arrays and matrix are buffers that each call overwrites.
 */
package com.vk.libraries.imageeditor.transform;

import android.graphics.Matrix;
import android.graphics.PointF;

import com.vk.libraries.imageeditor.AspectRatio;

public class FitCalculator {
    private final float canvasSize;
    private final PointF[] targetCorners;
    private final PointF[] transformedCorners;
    private final float[] cornerBuffer;
    private final Matrix rotationMatrix;

    public FitCalculator() {
        canvasSize = 2000;
        targetCorners = new PointF[]{new PointF(), new PointF(), new PointF(), new PointF()};
        transformedCorners = new PointF[]{new PointF(), new PointF(), new PointF(), new PointF()};
        cornerBuffer = new float[8];
        rotationMatrix = new Matrix();
    }

    /**
     * Builds a w by h rectangle centered on the canvas center, w and h being the aspect factors
     * times the canvas size, then rotates and scales it about that center into transformedCorners.
     * For aspect 1.5 by 1, w is 3000, h is 2000 and delta 500, so x spans -500 to 2500 and y 0 to
     * 2000.
     */
    private void computeCorners(float angle, float scale, float aspectW, float aspectH) {
        float w = aspectW * canvasSize;
        float h = aspectH * canvasSize;
        float R = w / h;

        if (R == 1f) {
            cornerBuffer[0] = 0;
            cornerBuffer[1] = 0;
            cornerBuffer[2] = w;
            cornerBuffer[3] = 0;
            cornerBuffer[4] = w;
            cornerBuffer[5] = h;
            cornerBuffer[6] = 0;
            cornerBuffer[7] = h;
        } else if (R > 1) {
            float delta = (w - h) / 2;
            cornerBuffer[0] = -delta;
            cornerBuffer[1] = 0;
            cornerBuffer[2] = canvasSize + delta;
            cornerBuffer[3] = 0;
            cornerBuffer[4] = canvasSize + delta;
            cornerBuffer[5] = canvasSize;
            cornerBuffer[6] = -delta;
            cornerBuffer[7] = canvasSize;
        } else {
            float delta = (h - w) / 2;
            cornerBuffer[0] = 0;
            cornerBuffer[1] = -delta;
            cornerBuffer[2] = canvasSize;
            cornerBuffer[3] = -delta;
            cornerBuffer[4] = canvasSize;
            cornerBuffer[5] = canvasSize + delta;
            cornerBuffer[6] = 0;
            cornerBuffer[7] = canvasSize + delta;
        }

        rotationMatrix.reset();
        rotationMatrix.postRotate(angle, canvasSize / 2, canvasSize / 2);
        rotationMatrix.postScale(scale, scale, canvasSize / 2, canvasSize / 2);
        rotationMatrix.mapPoints(cornerBuffer);

        transformedCorners[0].x = cornerBuffer[0];
        transformedCorners[0].y = cornerBuffer[1];
        transformedCorners[1].x = cornerBuffer[2];
        transformedCorners[1].y = cornerBuffer[3];
        transformedCorners[2].x = cornerBuffer[4];
        transformedCorners[2].y = cornerBuffer[5];
        transformedCorners[3].x = cornerBuffer[6];
        transformedCorners[3].y = cornerBuffer[7];
    }

    private void computeTargetArea(AspectRatio aspectRatio) {
        if (aspectRatio == AspectRatio.RATIO_1X1) {
            targetCorners[0].x = 0;
            targetCorners[0].y = 0;
            targetCorners[1].x = canvasSize;
            targetCorners[1].y = 0;
            targetCorners[2].x = canvasSize;
            targetCorners[2].y = canvasSize;
            targetCorners[3].x = 0;
            targetCorners[3].y = canvasSize;
        } else {
            // The crop is full width and 2000 / ratioValue tall, centered vertically; if
            // ratioValue were 2 the offset would be (2000 - 1000) / 2 = 500, giving rows 500 to
            // 1500.
            int vCenterOffset = (int) (((float) canvasSize - (float) canvasSize / aspectRatio.ratioValue()) / 2);
            targetCorners[0].x = 0;
            targetCorners[0].y = vCenterOffset;
            targetCorners[1].x = canvasSize;
            targetCorners[1].y = vCenterOffset;
            targetCorners[2].x = canvasSize;
            targetCorners[2].y = canvasSize - vCenterOffset;
            targetCorners[3].x = 0;
            targetCorners[3].y = canvasSize - vCenterOffset;
        }
    }

    public float calculateFitScale(float rotation, float aspect, boolean swap, AspectRatio targetAspect) {
        float result = 1f;
        float w = 1;
        float h = 1;
        float a = aspect;
        // swap inverts the aspect; ImageTransformer sets it when the base rotation is not a
        // multiple of 180.
        if (swap) a = 1f / a;
        if (a > 1f) {
            w = a;
            h = 1;
        } else if (a < 1f) {
            w = 1;
            h = 1f / a;
        } else if (a == 1f) {
            w = 1;
            h = 1;
        }

        computeTargetArea(targetAspect);

        float scale = 0;
        float step = 0.1f;
        float fineStep = 0.01f;

        // Three passes narrow the scale: the first covering scale at each step size is backed off
        // by one step and searched again at the next finer step. E.g. a coarse hit at 1.101
        // restarts at 1.001, a fine hit at 1.041 restarts at 1.031, and a hit at 1.034 returns
        // 1.035.
        for (float i = 0.001f; i < 10f; i += step) {
            computeCorners(rotation, i, w, h);
            if (GeometryUtils.isPolygonInside(transformedCorners, targetCorners)) {
                scale = i >= 0.1f ? i - 0.1f : i;
                break;
            }
        }

        for (float i = scale; i < 10f; i += fineStep) {
            computeCorners(rotation, i, w, h);

            if (GeometryUtils.isPolygonInside(transformedCorners, targetCorners)) {
                scale = i >= fineStep ? i - fineStep : i;
                break;
            }
        }
        float hiStep = 0.001f;
        for (float i = scale; i < 10f; i += hiStep) {
            computeCorners(rotation, i, w, h);
            if (GeometryUtils.isPolygonInside(transformedCorners, targetCorners)) {
                result = i + hiStep;
                break;
            }
        }
        // If no scale below 10 covers the crop, the result stays 1.
        return result;
    }
}
