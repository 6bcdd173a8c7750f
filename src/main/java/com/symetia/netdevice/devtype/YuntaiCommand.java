/*
 * Lists eighteen camera-head commands in up/down and on/off pairs, plus the preset actions and a
 * general Stop; no constant carries a code.
 */
package com.symetia.netdevice.devtype;

/**
 * 云台控制命令(controlTripodHead 把每个命令映射为 PTZCMD)
 */
public enum YuntaiCommand {
    MoveUp,
    MoveDown,
    MoveLeft,
    MoveRight,
    ApertureUp,
    ApertureDown,
    ZoomUp,
    ZoomDown,
    FocusUp,
    FocusDown,
    WindshieldWiperStart,
    WindshieldWiperStop,
    SetPresetPosition,
    InvokePresetPosition,
    ClearPresetPosition,
    LightOn,
    LightOff,
    Stop
}
