/*
 * Stores a height-by-width grid of bytes as an array of rows, so every accessor takes x then y but
 * indexes bytes[y][x]. Cells written through setBoolean hold 0 or 1, and toString prints each row
 * as two-character cells, one line per row.
 */
package app.bytematrix;

import java.lang.reflect.Array;

public final class ByteMatrix {

    public final byte[][] bytes;
    public final int height;
    public final int width;

    public ByteMatrix(int width, int height) {
        super();
        // Array.newInstance with dimensions {height, width} gives the same zero-filled
        // byte[height][width] as a plain array creation; a negative size throws
        // NegativeArraySizeException.
        this.bytes = ((byte[][])Array.newInstance(Byte.TYPE, new int[]{height, width}));
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bytes[y][x];
    }

    /**
     * The int is narrowed to a byte, so only its low 8 bits survive: 257 is stored as 1 and then
     * prints as " 1".
     */
    public final void set(int x, int y, int value) {
        this.bytes[y][x] = ((byte)value);
    }

    public final void setBoolean(int x, int y, boolean value) {
        this.bytes[y][x] = ((byte)(value ? 1 : 0));
    }

    @Override
    public final String toString() {
        // The capacity reserves two chars per cell plus two: width 3 and height 2 gives 14,
        // exactly 12 cell chars and 2 newlines; with more than two rows the builder grows.
        StringBuilder builder = new StringBuilder((this.width << 1) * this.height + 2);
        int y = 0;
        while(y < this.height) {
            byte[] row = this.bytes[y];
            int x = 0;
            while(x < this.width) {
                switch(row[x]) {
                    case 0: {
                        builder.append(" 0");
                        break;
                    }
                    case 1: {
                        builder.append(" 1");
                        break;
                    }
                    // Values other than 0 and 1, such as -1, print as two spaces so the columns
                    // stay aligned.
                    default: {
                        builder.append("  ");
                        break;
                    }
                }

                ++x;
            }

            builder.append('\n');
            ++y;
        }

        return builder.toString();
    }
}
