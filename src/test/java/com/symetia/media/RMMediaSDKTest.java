/*
 * Checks the media SDK's static conversions under Robolectric: ADPCM frame decoding with its
 * in/out size argument, the refusals that leave the output untouched, and PCM-file to AAC-file
 * encoding. The expected samples are worked out by hand from the frame bytes, so a change in step
 * tables or nibble order shows up as a mismatch.
 */
package com.symetia.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMMediaSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** RMMediaSDK's calls, as an app makes them, through the stand-in ShadowRMMediaSDK. */
@RunWith(RobolectricTestRunner.class)
public class RMMediaSDKTest {

    /** Predictor -1000 (0xFC18), step index 20 (step 50); codes 4, 7, 0xB, 9. */
    private static final byte[] FRAME = {0x18, (byte) 0xFC, 20, 0, 0x74, (byte) 0x9B};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decodesFrame() {
        // By hand: 4: +50>>3 +50 = +56 -> -944, index 22 (step 60); 7: +7+15+30+60 = +112 -> -832,
        // index 30 (step 130); 0xB: -(16+32+65) -> -945, index 29 (step 118); 9: -(14+29) -> -988.
        byte[] dest = new byte[10];
        // destSz goes in as the room in dest, 10 bytes, and comes back as the number of bytes
        // written.
        WrapLong destSz = new WrapLong(dest.length);
        assertEquals(0, RMMediaSDK.adpcmToPCM(FRAME, FRAME.length, dest, destSz));
        // Four 4-bit codes give four 16-bit samples: 4 × 2 = 8 bytes.
        assertEquals(8, destSz.value);
        ByteBuffer pcm = ByteBuffer.wrap(dest).order(ByteOrder.LITTLE_ENDIAN);
        short[] samples = {pcm.getShort(), pcm.getShort(), pcm.getShort(), pcm.getShort(), pcm.getShort()};
        // The fifth short reads bytes 8 and 9, which the decoder leaves at their initial 0.
        assertArrayEquals(new short[]{-944, -832, -945, -988, 0}, samples);
    }

    @Test
    public void refusesFrames() {
        byte[] dest = new byte[16];
        WrapLong destSz = new WrapLong(6);   // room for three of the four samples
        // 6 bytes is less than the 8 needed, and the call fails instead of writing three samples.
        assertNotEquals(0, RMMediaSDK.adpcmToPCM(FRAME, FRAME.length, dest, destSz));
        // Restores full room so that the next two refusals come only from the source length.
        destSz.value = dest.length;
        assertNotEquals(0, RMMediaSDK.adpcmToPCM(FRAME, 3, dest, destSz));                 // shorter than the header
        assertNotEquals(0, RMMediaSDK.adpcmToPCM(FRAME, FRAME.length + 1, dest, destSz));  // longer than src
        // dest is still all zero after the three failures, so no refused call wrote anything.
        assertArrayEquals(new byte[16], dest);
    }

    @Test
    public void convertsPcmFileToAac() throws Exception {
        ByteBuffer tone = ByteBuffer.allocate(2 * 8000).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 8000; i++) {
            // 8000 samples of amplitude 8000 as 16-bit little-endian, 16000 bytes in all, one
            // second at 8000 samples per second.
            tone.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000)));   // a second at 440 Hz
        }
        File pcm = folder.newFile("tone.pcm");
        Files.write(pcm.toPath(), tone.array());
        File aac = new File(folder.getRoot(), "tone.aac");
        assertEquals(0, RMMediaSDK.pcmFileToAACFile(pcm.getPath(), aac.getPath()));
        byte[] head = Files.readAllBytes(aac.toPath());
        // ADTS frames start with twelve set bits, taken from all of byte 0 and the high nibble of
        // byte 1.
        assertEquals(0xFFF, ((head[0] & 0xff) << 4) | ((head[1] & 0xff) >> 4));   // ADTS sync word

        // A missing input file makes the call return non-zero.
        assertNotEquals(0, RMMediaSDK.pcmFileToAACFile(new File(folder.getRoot(), "none.pcm").getPath(),
                new File(folder.getRoot(), "none.aac").getPath()));
    }
}
