package com.symetia.stubs;

import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMMediaSDK;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the vendor's native library rmmobilesdk (RMMediaSDK's native methods), which
 * can't be had here. A Robolectric shadow: it decodes IMA (DVI) ADPCM frames itself and hands
 * PCM to AAC conversion on to ffmpeg.
 */
@Implements(RMMediaSDK.class)
public class ShadowRMMediaSDK {

    /** Code of a refused frame or a failed conversion. */
    public static final int ERROR = 1;

    /** Frame header: 16-bit little-endian predictor, step index, one reserved byte. */
    private static final int HEADER = 4;

    private static final int[] STEPS = {
            7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60,
            66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337,
            371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552,
            1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894,
            6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350,
            22385, 24623, 27086, 29794, 32767};
    private static final int[] INDEX_STEPS = {-1, -1, -1, -1, 2, 4, 6, 8};

    @Implementation
    protected static String testMediaString() {
        return "ShadowRMMediaSDK: stand-in for rmmobilesdk's media calls";
    }

    /**
     * Decodes one frame: two samples per code byte (the header's predictor is the starting point,
     * not a sample). destSz: the room in dest in, the bytes written out.
     */
    @Implementation
    protected static int adpcmToPCM(byte[] src, int srcSz, byte[] dest, WrapLong destSz) {
        if (srcSz < HEADER || srcSz > src.length) {
            return ERROR;
        }
        int size = 4 * (srcSz - HEADER);
        if (size > Math.min(destSz.value, dest.length)) {
            return ERROR;
        }
        int predictor = (short) ((src[0] & 0xff) | (src[1] << 8));
        int index = Math.min(Math.max(src[2] & 0xff, 0), STEPS.length - 1);
        int out = 0;
        for (int i = HEADER; i < srcSz; i++) {
            for (int shift = 0; shift <= 4; shift += 4) {   // low nibble first
                int code = (src[i] >> shift) & 0x0f;
                int step = STEPS[index];
                int diff = step >> 3;
                if ((code & 1) != 0) diff += step >> 2;
                if ((code & 2) != 0) diff += step >> 1;
                if ((code & 4) != 0) diff += step;
                predictor += (code & 8) != 0 ? -diff : diff;
                predictor = Math.min(Math.max(predictor, Short.MIN_VALUE), Short.MAX_VALUE);
                index = Math.min(Math.max(index + INDEX_STEPS[code & 7], 0), STEPS.length - 1);
                dest[out++] = (byte) predictor;
                dest[out++] = (byte) (predictor >> 8);
            }
        }
        destSz.value = size;
        return 0;
    }

    /** Reads 16-bit little-endian mono PCM at 8000 Hz, writes AAC (ADTS), through ffmpeg. */
    @Implementation
    protected static int pcmFileToAACFile(String pcmFile, String aacFile) {
        if (!new File(pcmFile).isFile()) {
            return ERROR;
        }
        ProcessBuilder ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                "-f", "s16le", "-ar", "8000", "-ac", "1", "-i", pcmFile, "-c:a", "aac", "-f", "adts", aacFile)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        try {
            return ffmpeg.start().waitFor() == 0 ? 0 : ERROR;
        } catch (IOException e) {
            return ERROR;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return ERROR;
        }
    }
}
