/*
 * A SurfaceView that carries a process-wide unique id, which playback hands to the decoder to find
 * the view it renders into.
 */
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 通道视频渲染的SurfaceView
 */
public class NativeSurfaceView extends SurfaceView {

    // 每个实例分配唯一的非0标识
    private static final AtomicLong sNextPoint = new AtomicLong(0);

    /**
     * incrementAndGet on a counter starting at 0 gives the first view 1 and the second 2, so no id
     * is 0, even when views are built on different threads.
     */
    private final long mNativePoint = sNextPoint.incrementAndGet();

    public NativeSurfaceView(Context context) {
        super(context);
    }

    public NativeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 本地地址，回放把它交给解码器以找到此view
     */
    public long getNativePoint() {
        return mNativePoint;
    }
}
