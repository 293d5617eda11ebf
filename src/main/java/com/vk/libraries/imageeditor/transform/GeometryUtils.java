package com.vk.libraries.imageeditor.transform;

import android.graphics.PointF;

/**
 * Collection of different Geometry utils
 */
public class GeometryUtils {

    /**
     * Tolerance for collinearity and segment-bound checks.
     */
    private static final float EPSILON = 0.0005f;

    /**
     * Compares two float values with error.
     * Returns 0 is values are the same
     *
     * @param v1 first val
     * @param v2 second val
     * @return integer
     */
    public static int compare(float v1, float v2) {
        // Values closer than 0.0005 compare equal, e.g. compare(1.0002f, 1f) returns 0.
        return Math.abs(v1 - v2) < 0.0005 ? 0 : v1 < v2 ? -1 : 1;
    }

    /**
     * Returns {@code true} if given point {@code px, py} lies
     * on segment with points {@code seg0} and {@code seg1}
     *
     * @param seg0 first point of segment
     * @param seg1 second point of segment
     * @param px   x of point to test
     * @param py   y of point to test
     * @return {@code true} if point lies on line
     */
    public static boolean isPointOnSegment(PointF seg0, PointF seg1, float px, float py) {
        // The cross product is twice the triangle area; above the tolerance the point is off the
        // line. The tolerance is absolute, not scaled by segment length.
        if (compare(Math.abs((py - seg0.y) * (seg1.x - seg0.x) - (px - seg0.x) * (seg1.y - seg0.y)), EPSILON) > 0)
            return false;

        // A negative dot product means the point lies before seg0.
        float dot = (px - seg0.x) * (seg1.x - seg0.x) + (py - seg0.y) * (seg1.y - seg0.y);
        if (compare(dot, 0) < 0)
            return false;

        // A dot product above the squared length means the point lies past seg1.
        float dist2 = (seg1.x - seg0.x) * (seg1.x - seg0.x) + (seg1.y - seg0.y) * (seg1.y - seg0.y);
        return compare(dot, dist2) <= 0;
    }


    /**
     * Returns {@code true} if point lies inside polygon
     * formed by points list.
     * Point is inside polygon if line that crosses it in any direction
     * crosses segments <b>odd</b> number of times.
     * Edge case with points exactly on edges are computed by {@link #isPointOnSegment(android.graphics.PointF, android.graphics.PointF, float, float)}
     *
     * @param coords array of polygon vertices
     * @param px     x of point to test
     * @param py     y of point to test
     * @return {@code true} if point lies inside polygon or on its edge
     */
    public static boolean isPointInPolygon(PointF[] coords, float px, float py) {
        boolean result = false;
        for (int i = 0; i < coords.length; i++) {
            PointF seg0 = coords[i];
            PointF seg1 = i == coords.length - 1 ? coords[0] : coords[i + 1];
            //test if the horizontal ray from the point crosses this edge
            if ((seg0.y >= py) != (seg1.y >= py) && px <= (seg1.x - seg0.x) * (py - seg0.y) / (seg1.y - seg0.y) + seg0.x) {
                //if odd number crossings then inside
                result = !result;
            }
        }
        // Points the parity test misses but that lie on an edge count as inside.
        if (!result) {
            for (int i = 0; i < coords.length; i++) {
                PointF seg0 = coords[i];
                PointF seg1 = i == coords.length - 1 ? coords[0] : coords[i + 1];
                //in case if point lies on edge it is also inside so check again
                if (isPointOnSegment(seg0, seg1, px, py))
                    return true;
            }
        }
        return result;
    }

    /**
     * Returns {@code true} when polygon {@code containee} is inside polygon
     * {@code container}. Polygons are specified by array of it points
     * with <i>clock or counter-clock wise</i> ordering.
     *
     * @param container array of points describing container
     * @param containee array of points describing object to test
     * @return {@code true} if second polygon is fully inside first
     */
    public static boolean isPolygonInside(PointF[] container, PointF[] containee) {
        // Only the vertices of containee are tested, which is enough when the container is convex.
        for (PointF pF : containee) {
            if (!isPointInPolygon(container, pF.x, pF.y))
                return false;
        }
        return true;
    }
}
