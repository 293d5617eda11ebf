/*
 * Finds the smallest shift that puts a crop rectangle fully inside a possibly rotated image
 * quadrilateral. findNearestSnap moves the quad so the crop's centered top-left becomes the
 * origin, walks each quad edge, and at each sample point tries four crop placements with that
 * point as a corner; among placements inside the quad it keeps the top-left nearest the origin.
 * That top-left is the result, or (0, 0) when no placement fits.
 */
package com.vk.libraries.imageeditor.transform;

import android.graphics.PointF;

public class PointSnapper {

    private float lerp(float alpha, float start, float end) {
        return start + (end - start) * alpha;
    }

    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * The distance check runs first, so the polygon test runs only for closer candidates, and ties
     * keep the earlier one; index 0 is the top-left in all four placements.
     */
    private float updateNearest(PointF[] container, PointF current, float prevDist, PointF[] containee) {
        float newDist = distance(0f, 0f, containee[0].x, containee[0].y);
        if (newDist < prevDist) {
            if (GeometryUtils.isPolygonInside(container, containee)) {
                current.x = containee[0].x;
                current.y = containee[0].y;
                prevDist = newDist;
            }
        }
        return prevDist;
    }

    private void offsetToCenter(PointF[] container, float objectWidth, float objectHeight) {
        // Subtracts the crop's centered top-left, truncated to whole units, e.g. (1350 - 1081) / 2
        // = 134.5 becomes 134; the caller's array is changed in place.
        float cX = (float) (int) ((float) (ImageTransformer.canvasWidth - objectWidth) / 2);
        float cY = (float) (int) ((float) (ImageTransformer.canvasHeight - objectHeight) / 2);
        container[0].x -= cX;
        container[0].y -= cY;
        container[1].x -= cX;
        container[1].y -= cY;
        container[2].x -= cX;
        container[2].y -= cY;
        container[3].x -= cX;
        container[3].y -= cY;
    }

    public PointF findNearestSnap(PointF[] container, float objectWidth, float objectHeight) {
        offsetToCenter(container, objectWidth, objectHeight);
        PointF[] boundsPoints = {new PointF(), new PointF(), new PointF(), new PointF()};
        PointF result = new PointF();

        // Each edge gets about max(width, height) + 1 evenly spaced samples, e.g. 1081 for a 1080
        // side, with up to four polygon checks each; float steps may miss alpha 1, but that vertex
        // starts the next edge.
        float step = 1f / Math.max(objectWidth, objectHeight);
        // Holds the best distance found so far.
        float minSquare = Float.MAX_VALUE;
        for (int i = 0; i < container.length; i++) {
            PointF p0 = container[i];
            PointF p1 = i == container.length - 1 ? container[0] : container[i + 1];
            float alpha = 0;
            while (alpha <= 1) {

                float targetX = lerp(alpha, p0.x, p1.x);
                float targetY = lerp(alpha, p0.y, p1.y);


                // top left of the point
                boundsPoints[0].x = targetX - objectWidth;
                boundsPoints[0].y = targetY - objectHeight;

                boundsPoints[1].x = targetX;
                boundsPoints[1].y = targetY - objectHeight;

                boundsPoints[2].x = targetX;
                boundsPoints[2].y = targetY;

                boundsPoints[3].x = targetX - objectWidth;
                boundsPoints[3].y = targetY;

                // First placement: the sample point is the rectangle's bottom-right corner; the
                // next three make it bottom-left, top-right and top-left.
                minSquare = updateNearest(container, result, minSquare, boundsPoints);

                // top right of the point

                boundsPoints[0].x = targetX;
                boundsPoints[0].y = targetY - objectHeight;

                boundsPoints[1].x = targetX + objectWidth;
                boundsPoints[1].y = targetY - objectHeight;

                boundsPoints[2].x = targetX + objectWidth;
                boundsPoints[2].y = targetY;

                boundsPoints[3].x = targetX;
                boundsPoints[3].y = targetY;
                minSquare = updateNearest(container, result, minSquare, boundsPoints);


                // bottom left
                boundsPoints[0].x = targetX - objectWidth;
                boundsPoints[0].y = targetY;

                boundsPoints[1].x = targetX;
                boundsPoints[1].y = targetY;

                boundsPoints[2].x = targetX;
                boundsPoints[2].y = targetY + objectHeight;

                boundsPoints[3].x = targetX - objectWidth;
                boundsPoints[3].y = targetY + objectHeight;

                minSquare = updateNearest(container, result, minSquare, boundsPoints);

                // bottom right corner

                boundsPoints[0].x = targetX;
                boundsPoints[0].y = targetY;

                boundsPoints[1].x = targetX + objectWidth;
                boundsPoints[1].y = targetY;

                boundsPoints[2].x = targetX + objectWidth;
                boundsPoints[2].y = targetY + objectHeight;

                boundsPoints[3].x = targetX;
                boundsPoints[3].y = targetY + objectHeight;

                minSquare = updateNearest(container, result, minSquare, boundsPoints);

                alpha += step;
            }
        }
        return result;
    }

}
