/*
 * Maps animation progress to eased output along a cubic Bezier curve that starts at (0,0) and ends
 * at (1,1), with the two control points given. getInterpolation uses Newton's method in
 * solveCurveX to find the curve parameter t whose x equals the input, then returns that t's y. The
 * polynomial coefficients are instance fields that the sample methods rewrite on every call.
 * sampleCurveDerivativeX reads the x coefficients, so it depends on sampleCurveX having run first,
 * which solveCurveX ensures.
 */
package com.vk.snapster.android.filter;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class CubicBezierInterpolator implements Interpolator {
    /**
     * Control points (0.4, 0) and (0.2, 1) give a curve that starts fast and eases into the end.
     */
    public static final CubicBezierInterpolator fastOutSlowIn = new CubicBezierInterpolator(0.4f, 0, 0.2f, 1);

    protected PointF startPoint;
    protected PointF endPoint;

    protected PointF cubicCoeff = new PointF();
    protected PointF quadCoeff = new PointF();
    protected PointF linearCoeff = new PointF();

    public CubicBezierInterpolator(float startX, float startY, float endX, float endY) {
        this(new PointF(startX, startY), new PointF(endX, endY));
    }

    public CubicBezierInterpolator(PointF s, PointF e) {
        // Only the x values are checked. The y values may lie outside [0, 1], which lets the
        // output overshoot.
        if ((s.x < 0) || (s.x > 1))
            throw new IllegalArgumentException("startX value must be in the range [0, 1]");

        if ((e.x < 0) || (e.x > 1))
            throw new IllegalArgumentException("endX value must be in the range [0, 1]");

        this.startPoint = s;
        this.endPoint = e;
    }

    private float sampleCurveDerivativeX(float t) {
        return linearCoeff.x + (2.0f * quadCoeff.x + 3.0f * cubicCoeff.x * t) * t;
    }

    private float sampleCurveX(float t) {
        // The coefficients are c = 3·p1, b = 3·(p2 − p1) − c and a = 1 − c − b. For
        // fastOutSlowIn's x values, that gives c = 1.2, b = −1.8 and a = 1.6, and x(1) = 1.6 − 1.8
        // + 1.2 = 1.
        linearCoeff.x = startPoint.x * 3.0f;
        quadCoeff.x = 3.0f * (endPoint.x - startPoint.x) - linearCoeff.x;
        cubicCoeff.x = 1.0f - linearCoeff.x - quadCoeff.x;
        return ((cubicCoeff.x * t + quadCoeff.x) * t + linearCoeff.x) * t;
    }

    protected float sampleCurveY(float t) {
        linearCoeff.y = startPoint.y * 3.0f;
        quadCoeff.y = 3.0f * (endPoint.y - startPoint.y) - linearCoeff.y;
        cubicCoeff.y = 1.0f - linearCoeff.y - quadCoeff.y;
        return ((cubicCoeff.y * t + quadCoeff.y) * t + linearCoeff.y) * t;
    }

    /**
     * Newton's method starts at t = x and runs at most 13 steps, stopping once |x(t) − x| < 0.001.
     * For fastOutSlowIn and x = 0.5: x(0.5) = 0.35 and x′(0.5) = 0.6, so the next t is 0.5 +
     * 0.15/0.6 = 0.75.
     */
    protected float solveCurveX(float x) {
        float t2 = x;

        // Newton's method.
        for (int i = 1; i < 14; i++) {
            float f = sampleCurveX(t2) - x;
            if (Math.abs((double) f) < 1.0E-3d)
                break;
            t2 -= f / sampleCurveDerivativeX(t2);
        }

        return t2;
    }

    @Override
    public float getInterpolation(float f) {
        return sampleCurveY(solveCurveX(f));
    }

}
