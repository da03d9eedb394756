/*
 * Holds a grid of CodewordRow objects, one per row, and renders them as a byte matrix enlarged by
 * whole-number factors in both directions.
 */
package barcode.pdf417;

public final class BarcodeMatrix {
    public final int height;
    public int currentRow;
    public final CodewordRow[] rows;
    public final int matrixWidth;

    /**
     * Each row gets (width + 4) * 17 + 1 bytes, while matrixWidth is width * 17; for width 2, that
     * is 103 bytes per row against a matrixWidth of 34.
     */
    public BarcodeMatrix(int height, int width) {
        this.rows = new CodewordRow[height];

        for (int i = 0; i < this.rows.length; i++) {
            this.rows[i] = new CodewordRow((width + 4) * 17 + 1);
        }

        this.matrixWidth = width * 17;
        this.height = height;
        this.currentRow = -1;
    }

    /**
     * currentRow starts at -1, so this throws ArrayIndexOutOfBoundsException until a caller sets
     * it to a value from 0 to height - 1.
     */
    public final CodewordRow getCurrentRow() {
        return this.rows[this.currentRow];
    }

    public final byte[][] getScaledMatrix(int componentWidth, int componentHeight) {
        int matrixLength = this.height * componentHeight;
        int matrixLength_ = this.matrixWidth * componentWidth;
        byte[][] matrix = new byte[matrixLength][matrixLength_];
        int matrixHeight = this.height * componentHeight;

        // rows are stored bottom-up, each byte stretched to componentWidth
        for (int i = 0; i < matrixHeight; i++) {
            int matrixIndex = matrixHeight - i - 1;
            CodewordRow row = this.rows[i / componentHeight];
            byte[] rowComponents = new byte[row.data.length * componentWidth];
            for (int j = 0; j < rowComponents.length; j++) {
                rowComponents[j] = row.data[j / componentWidth];
            }
            matrix[matrixIndex] = rowComponents;
        }

        return matrix;
    }
}
