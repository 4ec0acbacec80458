/*
 * Converts bytes to and from Base64: decode sizes a buffer by the four-to-three ratio and trims it
 * to what was written, while encode computes the exact output length first so the encoder fills
 * its buffer completely.
 */
package com.tencent.mid.util;

public class Base64 {

    public static byte[] decode(byte[] input, int flags) {
        return decode(input, 0, input.length, flags);
    }

    public static byte[] decode(byte[] input, int offset, int len, int flags) {
        // len*3/4 is an upper bound on the decoded size; padding and line breaks make the real
        // count smaller.
        Base64Decoder decoder = new Base64Decoder(flags, new byte[(len * 3) / 4]);
        if (!decoder.process(input, offset, len, true)) {
            throw new IllegalArgumentException("bad base-64");
        } else if (decoder.outputLength == decoder.output.length) {
            return decoder.output;
        } else {
            byte[] temp = new byte[decoder.outputLength];
            System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
            return temp;
        }
    }

    public static byte[] encode(byte[] input, int flags) {
        return encode(input, 0, input.length, flags);
    }

    public static byte[] encode(byte[] input, int offset, int len, int flags) {
        Base64Encoder encoder = new Base64Encoder(flags, null);
        int n = (len / 3) * 4;
        if (encoder.doPadding) {
            if (len % 3 > 0) {
                n += 4;
            }
        } else {
            // Without padding, a tail of one byte needs 2 characters and a tail of two bytes needs
            // 3.
            switch (len % 3) {
                case 1:
                    n += 2;
                    break;
                case 2:
                    n += 3;
                    break;
            }
        }
        if (encoder.doNewline && len > 0) {
            // Adds one line break per started 57-byte input line, or two bytes each with CRLF; for
            // example len 5 with padding gives 8 characters plus 1 newline.
            n += ((((len - 1) / 57) + 1) * (encoder.doCrlf ? 2 : 1));
        }
        encoder.output = new byte[n];
        encoder.process(input, offset, len, true);
        assert encoder.outputLength == n;
        return encoder.output;
    }

    private Base64() {
    }
}
