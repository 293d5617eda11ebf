package com.facebook.imagepipeline.memory;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Fresco 0.10.0's NativeMemoryChunk, whose memory comes from the native library
 * "memchunk" (not in this tree). Same members, backed by a Java byte array, so the pipeline can
 * read and decode local files on a host without that library.
 */
public class NativeMemoryChunk implements Closeable {

    private static final AtomicLong ids = new AtomicLong(1);

    private final long mNativePtr;
    private final int mSize;
    private byte[] mData;
    private boolean mClosed;

    public NativeMemoryChunk(final int size) {
        mSize = size;
        mData = new byte[size];
        mNativePtr = ids.getAndIncrement();
    }

    public NativeMemoryChunk() {
        mSize = 0;
        mData = new byte[0];
        mNativePtr = 0;
        mClosed = true;
    }

    @Override
    public synchronized void close() {
        mClosed = true;
        mData = null;
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }

    public int getSize() {
        return mSize;
    }

    public synchronized int write(final int offset, final byte[] source, final int sourceOffset, final int count) {
        check();
        final int n = Math.max(0, Math.min(count, mSize - offset));
        System.arraycopy(source, sourceOffset, mData, offset, n);
        return n;
    }

    public synchronized int read(final int offset, final byte[] dest, final int destOffset, final int count) {
        check();
        final int n = Math.max(0, Math.min(count, mSize - offset));
        System.arraycopy(mData, offset, dest, destOffset, n);
        return n;
    }

    public synchronized byte read(final int offset) {
        check();
        if (offset < 0 || offset >= mSize) {
            throw new ArrayIndexOutOfBoundsException(offset);
        }
        return mData[offset];
    }

    public void copy(final int offset, final NativeMemoryChunk other, final int otherOffset, final int count) {
        // Locks both chunks in a fixed order, as the library does.
        final NativeMemoryChunk first = mNativePtr < other.mNativePtr ? this : other;
        final NativeMemoryChunk second = first == this ? other : this;
        synchronized (first) {
            synchronized (second) {
                check();
                other.check();
                final int n = Math.max(0, Math.min(count, Math.min(mSize - offset, other.mSize - otherOffset)));
                System.arraycopy(mData, offset, other.mData, otherOffset, n);
            }
        }
    }

    public long getNativePtr() {
        return mNativePtr;
    }

    private void check() {
        if (mClosed) {
            throw new IllegalStateException("closed");
        }
    }

}
