/*
 * Lists talk audio sources; only the microphone exists, sent as SOURCE 0.
 */
package com.symetia.netdevice.devtype;

/**
 * 对讲音源, value 即下发的 SOURCE
 */
public enum STTalkVoiceSource {
    VOICE_SOURCE_MIC(0);    // 麦克风

    private int value;

    STTalkVoiceSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
