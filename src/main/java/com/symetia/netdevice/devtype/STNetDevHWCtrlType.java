package com.symetia.netdevice.devtype;

/**
 * 硬件配置表控制类型, value 即下发的 CMDTYPE
 */
public enum STNetDevHWCtrlType {
    /**
     * There is a single constant. Its number, not its ordinal, is sent.
     */
    PASSWORD_CONFIG(0);     // 密码配置 (随 USRINFO 下发 ADMIN/OLDPWD/NEWPWD)

    private int value;

    STNetDevHWCtrlType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
