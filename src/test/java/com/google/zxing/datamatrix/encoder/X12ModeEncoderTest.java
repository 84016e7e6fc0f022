package com.google.zxing.datamatrix.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class X12ModeEncoderTest {

    private static EncoderContext encode(Encoder encoder, String message) {
        EncoderContext context = new EncoderContext(message);
        encoder.encode(context);
        return context;
    }

    @Test
    public void encodesTripletsLeavesOnLookAheadAndEndsLikeZxing() {
        // full triplets to the end, a look-ahead switch to ASCII, one to EDIFACT (handed over through
        // ASCII, which writes the latch), and an odd tail at the end of data
        for (String message : new String[] {"ABC>*1 9\r", "ABC123abcdefghij", "*>ABC.,;:!?/=@", "ABCDE", "A1"}) {
            EncoderContext mine = encode(new X12ModeEncoder(), message);
            EncoderContext reference = encode(new X12Encoder(), message);
            assertEquals(message, reference.getCodewords().toString(), mine.getCodewords().toString());
            assertEquals(message, reference.pos, mine.pos);
            assertEquals(message, reference.getNewEncoding(), mine.getNewEncoding());
        }
        // A=14, B=15, C=16: 1600*14 + 40*15 + 16 + 1 = 23017 = 89*256 + 233
        assertEquals(89, encode(new X12ModeEncoder(), "ABCABCABC").getCodewords().charAt(0));
        assertEquals(233, encode(new X12ModeEncoder(), "ABCABCABC").getCodewords().charAt(1));
    }

    @Test
    public void refusesCharactersOutsideX12() {
        assertThrows(IllegalArgumentException.class, () -> encode(new X12ModeEncoder(), "AB#"));
    }
}
