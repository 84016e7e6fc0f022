package com.google.zxing.datamatrix.encoder;

final class X12ModeEncoder extends C40Encoder {
    @Override
    public void encode(EncoderContext state) {
        StringBuilder builder = new StringBuilder();
        while (state.hasMoreCharacters()) {
            char ch = state.getCurrentChar();
            state.pos++;
            encodeChar(ch, builder);
            // values are flushed in groups of three
            if (builder.length() % 3 != 0) {
                continue;
            }
            writeNextTriplet(state, builder);
            int nextMode = HighLevelEncoder.lookAheadTest(state.getMessage(), state.pos, getEncodingMode());
            if (nextMode != getEncodingMode()) {
                state.signalEncoderChange(0);
                break;
            }
        }
        handleEOD(state, builder);
    }

    // maps CR, '*', '>', space, digits and upper-case letters to their values
    @Override
    int encodeChar(char ch, StringBuilder builder) {
        if (ch == '\r') {
            builder.append('\0');
        } else if (ch == '*') {
            builder.append('\u0001');
        } else if (ch == '>') {
            builder.append('\u0002');
        } else if (ch == ' ') {
            builder.append('\u0003');
        } else if (ch >= '0' && ch <= '9') {
            builder.append((char) (ch - 44));
        } else if (ch >= 'A' && ch <= 'Z') {
            builder.append((char) (ch - 51));
        } else {
            HighLevelEncoder.illegalCharacter(ch);
        }
        return 1;
    }

    @Override
    public int getEncodingMode() {
        return 3;
    }

    @Override
    void handleEOD(EncoderContext state, StringBuilder builder) {
        state.updateSymbolInfo();
        int available = state.getSymbolInfo().getDataCapacity() - state.getCodewordCount();
        int length = builder.length();
        state.pos -= length;
        if (state.getRemainingCharacters() > 1 || available > 1 || state.getRemainingCharacters() != available) {
            state.writeCodeword('\u00fe');
        }
        if (state.getNewEncoding() < 0) {
            state.signalEncoderChange(0);
        }
    }
}
