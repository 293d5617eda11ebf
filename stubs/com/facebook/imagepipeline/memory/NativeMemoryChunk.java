// Stand-in for Fresco 0.10.0's NativeMemoryChunk, whose memory lives in its native library (libmemchunk),
// which does not load on the JVM. Same members and checks; the bytes live in a Java array.
package com.facebook.imagepipeline.memory;

import com.facebook.common.internal.Preconditions;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicLong;

public class NativeMemoryChunk implements Closeable {

    private static final AtomicLong nextAddress = new AtomicLong(1);

    private final long mNativePtr;
    private final int mSize;
    private final byte[] mData;
    private boolean mClosed;

    public NativeMemoryChunk(int size) {
        Preconditions.checkArgument(size > 0);
        mSize = size;
        mData = new byte[size];
        // getNativePtr gives this counter, not a memory address as Fresco's does. Chunks get
        // non-overlapping ranges from 1 upward, so the lock order in copy still holds.
        mNativePtr = nextAddress.getAndAdd(size);
        mClosed = false;
    }

    public NativeMemoryChunk() {
        mSize = 0;
        mData = new byte[0];
        mNativePtr = 0;
        mClosed = true;
    }

    @Override
    public synchronized void close() {
        // In this stub, close only sets the flag and the array stays allocated, while Fresco's
        // close frees the native block.
        mClosed = true;
    }

    public synchronized boolean isClosed() {
        return mClosed;
    }

    public int getSize() {
        return mSize;
    }

    public synchronized int write(int offset, byte[] bytes, int bytesOffset, int count) {
        Preconditions.checkNotNull(bytes);
        Preconditions.checkState(!isClosed());
        int actual = adjustByteCount(offset, count);
        checkBounds(offset, bytes.length, bytesOffset, actual);
        System.arraycopy(bytes, bytesOffset, mData, offset, actual);
        return actual;
    }

    public synchronized int read(int offset, byte[] bytes, int bytesOffset, int count) {
        Preconditions.checkNotNull(bytes);
        Preconditions.checkState(!isClosed());
        int actual = adjustByteCount(offset, count);
        checkBounds(offset, bytes.length, bytesOffset, actual);
        System.arraycopy(mData, offset, bytes, bytesOffset, actual);
        return actual;
    }

    public synchronized byte read(int offset) {
        Preconditions.checkState(!isClosed());
        Preconditions.checkArgument(offset >= 0);
        Preconditions.checkArgument(offset < mSize);
        return mData[offset];
    }

    public void copy(int offset, NativeMemoryChunk other, int otherOffset, int count) {
        Preconditions.checkNotNull(other);
        Preconditions.checkArgument(other != this);
        // Locks in address order, as the original does, so two opposite copies cannot deadlock.
        NativeMemoryChunk first = other.mNativePtr < mNativePtr ? other : this;
        NativeMemoryChunk second = first == this ? other : this;
        synchronized (first) {
            synchronized (second) {
                Preconditions.checkState(!isClosed());
                Preconditions.checkState(!other.isClosed());
                checkBounds(offset, other.mSize, otherOffset, count);
                System.arraycopy(mData, offset, other.mData, otherOffset, count);
            }
        }
    }

    public long getNativePtr() {
        return mNativePtr;
    }

    private int adjustByteCount(int offset, int count) {
        int available = Math.max(0, mSize - offset);
        return Math.min(available, count);
    }

    private void checkBounds(int myOffset, int otherLength, int otherOffset, int count) {
        Preconditions.checkArgument(count >= 0);
        Preconditions.checkArgument(myOffset >= 0);
        Preconditions.checkArgument(otherOffset >= 0);
        Preconditions.checkArgument(myOffset + count <= mSize);
        Preconditions.checkArgument(otherOffset + count <= otherLength);
    }
}
