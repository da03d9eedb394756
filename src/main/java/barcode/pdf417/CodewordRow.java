/*
 * Holds one row as a byte array with a write position and a mode flag; the array is sized once by
 * the constructor, and position starts at zero.
 */
package barcode.pdf417;

public final class CodewordRow {
    public byte[] data;
    public int position;
    public final int mode;

    /**
     * The length comes from the caller; BarcodeMatrix passes (width + 4) * 17 + 1 for each row.
     */
    public CodewordRow(int length) {
        this.mode = 0;
        this.data = new byte[length];
        this.position = 0;
    }

    /**
     * mode is final and set to 0 by the only constructor, so this takes its default branch and
     * returns Object's toString.
     */
    @Override
    public final String toString() {
        StringBuffer result;
        switch (this.mode) {
            default:
                return super.toString();
            case 1:
                int length = this.data[this.position];
                result = new StringBuffer(length * 2);

                for (int i = 0; i < length; i++) {
                    int curr = this.data[this.position + 2 * i + 1];
                    switch (curr) {
                        case 0:
                            curr = 91;
                            result.append((char) curr);
                            break;
                        case 1:
                            curr = 46;
                            result.append((char) curr);
                            break;
                        case 2:
                            curr = 42;
                            result.append((char) curr);
                            break;
                        case 3:
                            result.append(this.data[this.position + 2 * i + 2]);
                            curr = 59;
                            result.append((char) curr);
                            break;
                        default:
                            curr = 95;
                            result.append((char) curr);
                    }
                }

                return result.toString();
        }
    }
}
