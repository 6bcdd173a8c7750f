package com.symetia.rmmiddleware;

import com.symetia.netdevice.WrapLong;

public class RMMediaSDK {

    static {
        // Both SDK classes load the same native library; the class must be initialized before any
        // native method here is called.
        System.loadLibrary("rmmobilesdk");
    }

    // JUST FOR TEST NDK INTERFACE.
    public native static String testMediaString();

    /**
     * @param  src : input buffer of adpcm
     * @param  srcSz : input size of each frame buffer
     * @param  dest  : buffer of pcm to output
     * @param  destSz: output size of each frame buffer
      * */
    public native static int adpcmToPCM(byte[] src, int srcSz, byte[] dest, WrapLong destSz);


    /**
     *  @brief pcm file convert to AAC file.
     * */
    public native static int pcmFileToAACFile(String pcmFile, String aacFile);

}
