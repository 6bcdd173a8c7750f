package com.symetia.netplayback;

/**
 * 回放消息回调接口
 */
public interface STNetPlaybackCallback {

    /**
     * @param replyType 消息类型
     * @param content   消息内容
     * @param param     相关数据
     */
    void netPlaybackCallback(int replyType, String content, int param);
}
