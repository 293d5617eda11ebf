/*
 * Checks FocusUtils: rounding a device orientation to a picture rotation, mapping a view tap into
 * the driver's focus coordinates through the inverse of prepareMatrix, and clamping.
 */
package com.vk.libraries.camera.capture;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusUtilsTest {

    @Test
    public void pictureRotationFollowsTheNearestQuarterTurn() {
        // The expected values show the orientation rounded to the nearest quarter turn, plus 90,
        // modulo 360: 10 gives 0 + 90, 80 gives 90 + 90, 260 gives 270 + 90 = 360, that is 0, and
        // 350 gives 360 = 0 + 90.
        assertEquals(90, FocusUtils.toRotation(10, 90));
        assertEquals(180, FocusUtils.toRotation(80, 90));
        assertEquals(0, FocusUtils.toRotation(260, 90));
        assertEquals(90, FocusUtils.toRotation(350, 90));
    }

    @Test
    public void aTapMapsIntoTheDriversFocusArea() {
        // A portrait view of a back camera turned by 90 degrees: the view's centre is the sensor's
        // centre and its top-left corner the sensor's (-1000, 1000).
        Matrix toView = new Matrix();
        // prepareMatrix maps driver coordinates into the 400 by 600 view, so its inverse takes a
        // tap back to the driver.
        FocusUtils.prepareMatrix(toView, false, 90, 400, 600);
        Matrix toDriver = new Matrix();
        toView.invert(toDriver);
        RectF area = new RectF(190, 290, 210, 310);
        toDriver.mapRect(area);
        Rect rect = new Rect();
        FocusUtils.toRect(area, rect);
        // The 20 px square at the centre spans 20 × 2000 / 600 ≈ 66 driver units on x (from the
        // view's 600 px height, because of the 90 degree turn) and 20 × 2000 / 400 = 100 on y,
        // centred on 0.
        assertEquals(new Rect(-33, -50, 33, 50), rect);

        float[] corner = {0, 0};
        toDriver.mapPoints(corner);
        assertEquals(-1000, corner[0], 0.5f);
        assertEquals(1000, corner[1], 0.5f);
        // Values below 0 or above 950 are pulled to those bounds.
        assertEquals(0, FocusUtils.clamp(-15, 0, 950));
        assertEquals(950, FocusUtils.clamp(990, 0, 950));
    }
}
