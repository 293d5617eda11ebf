/*
 * Starts itself on construction and runs an Android message loop. It creates a Handler bound to
 * that loop and counts down ready just before looping.
 */
package com.vk.looper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class LooperThread extends Thread
{
    private volatile Handler handler = null;

    private CountDownLatch ready = new CountDownLatch(1);

    public LooperThread(String name)
    {
        super();
        setName(name);
        start();
    }

    @Override
    public void run()
    {
        Looper.prepare();
        handler = new Handler();

        ready.countDown();
        Looper.loop();
    }

}
