package com.symetia.netdevice;

/**
 * 抓拍图片信息，deriverInfoRegist 按此关联司机信息
 */
public class SnapFileInfo {

    /**
     * Both fields are plain strings, and their format is not checked here.
     */
    public String picTime;      // 抓拍时间
    public String picUuid;      // 图片名(UUID)
}
