/*
 * Implements multiplication in a binary Galois field whose size is a power of two, reduced by the
 * given primitive polynomial. The constructor fills a power table by repeated doubling with
 * reduction, then inverts it into a logarithm table. multiply then adds logarithms instead of
 * multiplying polynomials. The shared static instances fix several common polynomial and size
 * pairs.
 */
package app.galois;

import app.cache.ext.CommentFormatters;

public final class GaloisField {

    public final static GaloisField FIELD_4201 = new GaloisField(0x1069,4096,1);
    public final static GaloisField FIELD_1033 = new GaloisField(0x409,1024,1);
    public final static GaloisField FIELD_67 = new GaloisField(0x43,64,1);
    public final static GaloisField FIELD_19 = new GaloisField(0x13,16,1);
    public final static GaloisField FIELD_285 = new GaloisField(0x11D,256,0);
    public final static GaloisField FIELD_301 = new GaloisField(0x12D,256,1);

    public final int primitivePolynomial;

    public final int size;

    public final int generatorBase;

    public final int[] expTable;

    public final int[] logTable;

    public final GaloisPolynomial zeroPolynomial;

    public GaloisField(int primitivePolynomial, int size, int generatorBase) {
        this.primitivePolynomial = primitivePolynomial;
        this.size = size;
        this.generatorBase = generatorBase;

        // Build the exponent and logarithm tables from the primitive polynomial.
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x = x << 1;
            if (x >= size) {
                // Once a doubling reaches size, XOR with the polynomial and mask to size-1 to keep
                // the value inside the field; for FIELD_19, 8 doubles to 16, and (16^0x13)&15
                // gives 3.
                x = (x ^ primitivePolynomial) & (size-1);
            }
        }
        // Only exponents 0 to size-2 are inverted, and logTable[0] stays 0; multiply never reads
        // it because zero operands return early.
        for (int i = 0; i < size-1; i++) {
            this.logTable[this.expTable[i]] = i;
        }

        zeroPolynomial = new GaloisPolynomial(this,new int[]{0});
        new GaloisPolynomial(this,new int[]{1});
    }

    @Override
    public final String toString() {
        return CommentFormatters.appendIntAndChar(new StringBuilder("GF(0x").append(Integer.toHexString(this.primitivePolynomial)).append(','),this.size,')');
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }

        // Logarithms add modulo size-1, the order of the nonzero elements; in FIELD_19,
        // multiply(2,8) takes logs 1 and 3, and expTable[4] is 3.
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (size-1)];
    }
}
