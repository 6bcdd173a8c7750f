/*
 * Bundles a rotation and a mirror flag for one playback channel. Both are fixed at construction
 * and have no setters, and a null rotation is stored as given.
 */
package com.symetia.netplayback;

import com.symetia.common.STEnumType;

/**
 * 回放通道的渲染参数：旋转类型和是否镜像
 */
public class STPlayBackRotateType {

    private STEnumType.STRotateType mRotateType;
    private boolean mirror;

    public STPlayBackRotateType(STEnumType.STRotateType rotateType, boolean mirror) {
        this.mRotateType = rotateType;
        this.mirror = mirror;
    }

    public STEnumType.STRotateType getmRotateType() {
        return mRotateType;
    }

    public boolean isMirror() {
        return mirror;
    }
}
