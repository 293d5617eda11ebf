/*
 * Robolectric tests of ApiRequest as built through ApiFacade: each test makes a request, gives it
 * an Outcome listener or a tag, executes it and checks what comes back. Outcome stores the error
 * or payload and whether the callback ran on ApiThread, then releases a one-shot latch that await
 * blocks on for up to 20 seconds. Tests that need answers run inside a try-with-resources StandIn
 * server, which is closed once the callbacks have arrived. The retry test starts no server, so
 * every attempt fails on the network.
 */
package com.vk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vk.api.response.common.StubApiResponse;
import com.vk.api.response.utils.GetServerTimeResponse;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.standin.ApiServer;
import com.vk.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import okhttp3.Call;

import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /**
     * Records what the request hands its listener, and on which thread.
     */
    static class Outcome implements ApiListener<Object> {
        /**
         * A count of one means the first callback, success or error, releases await.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Boxed so that null shows onError never ran; the rate-limit test relies on this.
         */
        volatile Integer errorCode;
        volatile String errorMessage;
        volatile Object payload;
        /**
         * The callbacks write these fields on the callback thread and the test thread reads them
         * after await, so volatile makes the writes visible there.
         */
        volatile boolean onApiThread;

        @Override
        public void onError(int errorCode, String errorMessage, String errorString) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            onApiThread = ApiThread.isCurrentThread();
            done.countDown();
        }

        @Override
        public void onSuccess(Object response) {
            payload = response;
            onApiThread = ApiThread.isCurrentThread();
            done.countDown();
        }

        Outcome await() throws InterruptedException {
            // Fails the test after 20 seconds rather than letting it hang when no callback
            // arrives.
            assertTrue(done.await(20, TimeUnit.SECONDS));
            return this;
        }
    }

    @Test
    public void unknownMethodReachesOnErrorWithTheServersCode() throws Exception {
        Outcome outcome = new Outcome();
        try (ApiServer server = StandIn.start(0)) {
            ApiFacade.newRequest("photos.getAll", StubApiResponse.class).setListener(outcome).execute();
            outcome.await();
        }
        assertEquals(Integer.valueOf(3), outcome.errorCode);
        assertTrue(outcome.onApiThread);
    }

    @Test
    public void networkFailureIsRetriedThreeTimesThenReported() throws Exception {
        Outcome outcome = new Outcome();
        // With no server started every attempt fails, so the listener gets -1 with the localized
        // network error text, and the request counts three retries before giving up.
        ApiRequest request = ApiFacade.newRequest("utils.getServerTime", GetServerTimeResponse.class).setListener(outcome).execute();
        outcome.await();
        assertEquals(Integer.valueOf(-1), outcome.errorCode);
        assertEquals(App.getAppContext().getString(R.string.error_network), outcome.errorMessage);
        assertEquals(3, request.getRetryCount());
    }

    @Test
    public void cancelAllStopsTheRequestsCarryingItsTag() throws Exception {
        Object screenTag = new Object();
        // A server that takes the connection and never answers keeps the call running.
        try (ServerSocket silentServer = new ServerSocket(Integer.getInteger("https.proxyPort"))) {
            // accept waits at most 20 seconds and then throws, so a request that never connects
            // fails the test instead of blocking it.
            silentServer.setSoTimeout(20000);
            ApiRequest request = ApiFacade.newRequest("utils.getServerTime", GetServerTimeResponse.class).setTag(screenTag).execute();
            // Once the connection is accepted and left unanswered, the call is in flight;
            // cancelAll with the same tag must mark exactly that call canceled.
            try (Socket connection = silentServer.accept()) {
                Call call = request.getCall();
                ApiFacade.cancelAll(screenTag);
                assertTrue(call.isCanceled());
            }
        }
    }

    @Test
    public void tooManyRequestsIsRetriedLater() throws Exception {
        Outcome[] outcomes = new Outcome[5];
        try (ApiServer server = StandIn.start(0)) {
            // One call first, so the burst below does not wait on the first connection's setup.
            ApiFacade.newRequest("utils.getServerTime", GetServerTimeResponse.class).setListener(new Outcome()).execute();
            Thread.sleep(1100);
            for (int i = 0; i < outcomes.length; i++) {
                outcomes[i] = new Outcome();
                ApiFacade.newRequest("utils.getServerTime", GetServerTimeResponse.class).setListener(outcomes[i]).execute();
            }
            // The stand-in answers three a second; the others get error 6 and are sent again 2 s
            // later.
            StandIn.await(() -> answered(outcomes) >= 3);
            // After three answers, a further 1.1 s wait with fewer than five done shows the rest
            // were held back, not merely slow.
            Thread.sleep(1100);
            assertTrue(answered(outcomes) < outcomes.length);

            // The retry delay runs on the Robolectric clock, so advancing it 2000 ms lets the held
            // requests go out again.
            ShadowSystemClock.advanceBy(Duration.ofMillis(2000));
            for (Outcome outcome : outcomes) {
                outcome.await();
            }
        }
        // Every request of the burst ends in success with a Long payload, none in an error.
        for (Outcome outcome : outcomes) {
            assertEquals(null, outcome.errorCode);
            assertTrue(outcome.payload instanceof Long);
        }
    }

    /**
     * Counts outcomes whose latch has reached zero, which an error callback would also do.
     */
    private static int answered(Outcome[] outcomes) {
        int answered = 0;
        for (Outcome outcome : outcomes) {
            answered += outcome.done.getCount() == 0 ? 1 : 0;
        }
        return answered;
    }
}
