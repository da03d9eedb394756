/*
 * Turns byte, digit and text input into codeword values kept as chars and appended to a
 * StringBuilder, with one static method per compaction style. Bytes are packed six to five values
 * in base 900, and digit strings are converted through BigInteger in chunks of up to 44 digits.
 * Text runs through a four-state submode machine whose values are packed two per output char. The
 * static block builds the reverse lookups from the two tables that encodeText and isMixedTextable
 * depend on, and class initialisation fills them before any method runs.
 */
package barcode.pdf417;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Compaction {
    public static final byte[] mixedTable = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 38, 13, 9, 44, 58, 35, 45, 46, 36, 47, 43, 37, 42, 61, 94, 0, 32, 0, 0, 0};
    public static final byte[] punctTable = new byte[]{59, 60, 62, 64, 91, 92, 93, 95, 96, 126, 33, 13, 9, 44, 58, 10, 45, 46, 36, 47, 34, 124, 42, 40, 41, 63, 123, 125, 39, 0};
    public static final byte[] mixedIndex = new byte[128];
    public static final byte[] punctIndex = new byte[128];
    public static final Charset LATIN_1 = StandardCharsets.ISO_8859_1;

    static {
        Arrays.fill(mixedIndex, (byte) -1);

        for (int i = 0; i < mixedTable.length; i++) {
            byte b = mixedTable[i];
            if (b > 0) {
                mixedIndex[b] = (byte) i;
            }
        }

        Arrays.fill(punctIndex, (byte) -1);

        for (int i = 0; i < punctTable.length; i++) {
            byte b = punctTable[i];
            if (b > 0) {
                punctIndex[b] = (byte) i;
            }
        }

    }

    /**
     * Reads count bytes starting at input[0], and startMode only matters when count is 1. The
     * leading marker is one of three chars: the first for a single byte with startMode 0, the
     * second when count is a multiple of six, and the third otherwise. For count 6 and startMode
     * 0, the second is used.
     */
    public static void appendByteCompaction(byte[] input, int count, int startMode, StringBuilder sb) {
        if (count == 1 && startMode == 0) {
            sb.append('\u0391');
        } else if (count % 6 == 0) {
            sb.append('\u039c');
        } else {
            sb.append('\u0385');
        }

        int offset = 0;
        int i;
        if (count >= 6) {
            char[] num = new char[5];
            // every six bytes become five base-900 codewords
            for (; count - offset >= 6; offset += 6) {
                // Six bytes form a 48-bit value below 2^48 = 281,474,976,710,656, which is under
                // 900^5 = 590,490,000,000,000, so five base-900 digits always hold it. They are
                // computed lowest first and appended highest first.
                long t = 0L;

                for (i = 0; i < 6; i++) {
                    t <<= 8;
                    t += input[offset + i] & 255;
                }

                for (i = 0; i < 5; i++) {
                    num[i] = (char) (t % 900L);
                    t /= 900L;
                }

                for (i = num.length - 1; i >= 0; i--) {
                    sb.append(num[i]);
                }
            }
        }

        // The count % 6 leftover bytes, or all of them when count is under 6, are appended as one
        // char each with values 0 to 255. For example, count 8 gives five packed chars followed by
        // two raw ones.
        for (; offset < count; offset++) {
            sb.append((char) (input[offset] & 255));
        }

    }

    /**
     * Encodes len characters of msg from startpos, which must all be digits or new BigInteger
     * throws NumberFormatException; len 0 appends nothing. Digits are taken in chunks of at most
     * 44, so len 50 gives chunks of 44 and 6.
     */
    public static void appendNumericCompaction(String msg, int startpos, int len, StringBuilder sb) {
        int maxPartLen;
        for (int idx = 0; idx < len; idx += maxPartLen) {
            StringBuilder tmp = new StringBuilder(len / 3 + 1);
            BigInteger bigint900 = BigInteger.valueOf(900L);
            BigInteger zero = BigInteger.valueOf(0L);
            maxPartLen = Math.min(44, len - idx);
            // The leading 1 preserves leading zeros: "007" becomes 1007 = 1 * 900 + 107, which is
            // appended as values 1 and 107 after the lowest-first remainders are reversed.
            String part = '1' + msg.substring(startpos + idx, startpos + idx + maxPartLen);

            BigInteger bigint = new BigInteger(part);

            do {
                tmp.append((char) bigint.mod(bigint900).intValue());
                bigint = bigint.divide(bigint900);
            } while (!bigint.equals(zero));

            for (int i = tmp.length() - 1; i >= 0; i--) {
                sb.append(tmp.charAt(i));
            }
        }

    }

    /**
     * Reads count characters from startPos, starting in startMode, and returns the submode it ends
     * in. Each character adds one or more values from 0 to 29 to tmp. Every branch that changes
     * submode uses continue without advancing idx, so the same character is examined again in the
     * new submode. Characters index 128-entry arrays, so a char of 128 or above throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int encodeText(CharSequence msg, int startPos, int count, StringBuilder sb, int startMode) {
        StringBuilder tmp = new StringBuilder(count);
        int submode = startMode;
        int idx = 0;

        while (true) {
            char ch = msg.charAt(startPos + idx);
            switch (submode) {
                case 0:
                    // Submode 0 encodes A to Z as 0 to 25 and space as 26 without switching. A
                    // lowercase letter appends 27 and moves to submode 1, and a mixed-table
                    // character appends 28 and moves to submode 2. Anything else appends 29
                    // followed by its punctuation position and stays in submode 0.
                    if (isUpperOrSpace(ch)) {
                        if (ch == ' ') {
                            tmp.append('\u001a');
                        } else {
                            tmp.append((char) (ch - 65));
                        }
                        break;
                    }

                    if (isLowerOrSpace(ch)) {
                        tmp.append('\u001b');
                        submode = 1;
                        continue;
                    }

                    if (isMixedTextable(ch)) {
                        tmp.append('\u001c');
                        submode = 2;
                        continue;
                    }

                    tmp.append('\u001d');
                    tmp.append((char) punctIndex[ch]);
                    break;
                case 1:
                    if (isLowerOrSpace(ch)) {
                        if (ch == ' ') {
                            tmp.append('\u001a');
                        } else {
                            tmp.append((char) (ch - 97));
                        }
                    } else {
                        // Inside submode 1, an uppercase letter appends 27 and the letter's value
                        // but leaves submode at 1 for the next character.
                        if (isUpperOrSpace(ch)) {
                            tmp.append('\u001b');
                            tmp.append((char) (ch - 65));
                            break;
                        }

                        if (isMixedTextable(ch)) {
                            tmp.append('\u001c');
                            submode = 2;
                            continue;
                        }

                        tmp.append('\u001d');
                        tmp.append((char) punctIndex[ch]);
                        break;
                    }
                    break;
                case 2:
                    if (isMixedTextable(ch)) {
                        tmp.append((char) mixedIndex[ch]);
                    } else if (isUpperOrSpace(ch)) {
                        tmp.append('\u001c');
                        submode = 0;
                        continue;
                    } else {
                        if (isLowerOrSpace(ch)) {
                            tmp.append('\u001b');
                            submode = 1;
                            continue;
                        }

                        // When the next character, within the bound checked here, is also in the
                        // punctuation table, this switches to submode 3 with value 25. Otherwise
                        // it appends 29 and the punctuation position and stays in submode 2.
                        if (startPos + idx + 1 < count && punctIndex[msg.charAt(startPos + idx + 1)] != -1) {
                            submode = 3;
                            tmp.append('\u0019');
                            continue;
                        }

                        tmp.append('\u001d');
                        tmp.append((char) punctIndex[ch]);
                    }
                    break;
                default:
                    // Submode 3 keeps each character found in the punctuation table. Any other
                    // character appends 29 and returns to submode 0, where it is examined again.
                    if (punctIndex[ch] != -1) {
                        tmp.append((char) punctIndex[ch]);
                    } else {
                        submode = 0;
                        tmp.append('\u001d');
                        continue;
                    }
            }

            ++idx;
            if (idx >= count) {
                // pack pairs of sub-mode values into codewords
                int h = 0;
                int len = tmp.length();

                for (int i = 0; i < len; i++) {
                    boolean odd = (i % 2) != 0;
                    if (odd) {
                        h = h * 30 + tmp.charAt(i);
                        sb.append((char) h);
                    } else {
                        h = tmp.charAt(i);
                    }
                }

                if (len % 2 != 0) {
                    sb.append((char) (h * 30 + 29));
                }

                return submode;
            }
        }
    }

    public static boolean isLowerOrSpace(char ch) {
        return ch == ' ' || ch >= 'a' && ch <= 'z';
    }

    public static boolean isUpperOrSpace(char ch) {
        return ch == ' ' || ch >= 'A' && ch <= 'Z';
    }

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    /**
     * ch must be below 128, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    public static boolean isMixedTextable(char ch) {
        return mixedIndex[ch] != -1;
    }
}
