/*
 * Drives a ScreenContainer inside a Robolectric activity and checks how it calls its screens. Each
 * Page logs pause() as "active" and resume() as "inactive". The log shows that pushing a screen
 * pauses the new top and resumes the screen it covers, while pausing the activity resumes the top.
 * Tests push screens and call settle() so posted work and transitions finish, then check the stack
 * after a back press or a swipe gesture.
 */
package com.vk.libraries.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The stack rules of ScreenContainer: lifecycle names, the last screen, swipe-back. */
@RunWith(RobolectricTestRunner.class)
public class ScreenStackTest {

    public static class Host extends NavigationActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The container field is inherited from NavigationActivity; pushScreen, onBackPressed
            // and the swipe test all act on this instance.
            container = new ScreenContainer(this);
            setContentView(container);
        }
    }

    static class Page extends Screen {
        final List<String> calls = new ArrayList<>();
        Bundle received;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container) {
            return new FrameLayout(inflater.getContext());
        }

        /**
         * Each override calls super first, so isPaused() already reflects the call when the log
         * entry is added.
         */
        @Override public void pause() { super.pause(); calls.add("active"); }
        @Override public void resume() { super.resume(); calls.add("inactive"); }
        @Override public void onCreate(Bundle result) { received = result; }
    }

    /**
     * Runs main-looper tasks due within the next 400 ms, then sleeps 400 ms of SystemClock time;
     * each push and the swipe here are followed by it.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        SystemClock.sleep(400);
    }

    @Test
    public void pushCoversThePageBelowAndPauseMeansActive() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        Host host = controller.get();
        Page first = new Page();
        Page second = new Page();
        host.pushScreen(first);
        settle();
        host.pushScreen(second);
        settle();
        // first was paused when pushed onto the empty stack, then resumed when second covered it.
        assertEquals(List.of("active", "inactive"), first.calls);
        assertTrue(second.isPaused());
        controller.pause();
        assertFalse("activity pause calls resume() on the top screen", second.isPaused());
        controller.resume();
        assertTrue(second.isPaused());
    }

    @Test
    public void backOnTheLastScreenFinishesTheActivity() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.pushScreen(new Page());
        settle();
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void swipeRightPopsTheTopScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ScreenContainer container = host.container;
        // A 480 x 800 frame gives the swipe a width to act on; the measure() call below sizes the
        // container once both screens are in it.
        container.layout(0, 0, 480, 800);
        Page first = new Page();
        Page second = new Page();
        host.pushScreen(first);
        settle();
        host.pushScreen(second);
        settle();
        container.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        long t = SystemClock.uptimeMillis();
        // The gesture starts 10 px from the left edge and travels 390 px right with 5 px of
        // vertical drift, over 150 ms.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 405, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 400, 405, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 400, 405, 0));
        settle();
        assertEquals(1, container.getStackSize());
        assertSame(first, container.getCurrentScreen());
        // The popped screen is destroyed, and the one beneath gets pause() again, which marks it
        // as the top.
        assertTrue(second.isDestroyed());
        assertTrue(first.isPaused());
    }
}
