package com.symetia.netdevice;

/**
 * 可变的长整型，作为出参传给底层SDK并由其填写
 * A mutable long passed to the native call and filled by it.
 */
public class WrapLong {

    /**
     * Public and mutable so that native code can write the result back. intValue keeps only the
     * low 32 bits.
     */
    public long value;

    public WrapLong(long value) {
        this.value = value;
    }

    public long longValue() {
        return value;
    }

    public int intValue() {
        return (int) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
