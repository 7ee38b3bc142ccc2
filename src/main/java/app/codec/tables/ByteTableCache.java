/*
 * Builds the lookup tables of a table-based AES-128 cipher once, when the class loads. A GF(2^8)
 * multiply gives the S-box, and the key schedule gives eleven round keys. The static block then
 * fills the expand tables with key-mixed S-box and MixColumns products, and points every reduce
 * slot at one shared 16×16 nibble XOR table. The getters return the internal arrays themselves, so
 * a caller's write changes them for every user. getForward and getInverse return a transform that
 * only copies the block.
 */
package app.codec.tables;

import app.crypto.ctr.transform.BlockTransform;

/**
 * Holds the tables of the table-based cipher (CtrCipher). The round tables are built once, when the
 * class loads, for the placeholder all-zero AES-128 key with plain (identity) internal encodings;
 * the input and output encodings ({@link #block}, {@link #lookupTable}) are filled by CtrCipher.
 */
public class ByteTableCache {

    /**
     * This class never assigns these fields, so they stay null until they are set from outside.
     */
    public static byte[][][][] block;
    public static byte[][][][] lookupTable;

    /**
     * Sixteen bytes, the AES-128 key length. expandKey copies them into round key 0.
     */
    private static final byte[] KEY = new byte[16];
    private static final int[] SBOX = new int[256];
    /**
     * Indexed by state row, column and input byte. Each entry is a 16-byte block with only the
     * byte at position row*4+column set, and the other bytes left zero.
     */
    private static final byte[][][][] initialExpand = new byte[4][4][256][16];
    private static final byte[][][][][] initialReduce = new byte[4][4][15][16][16];
    /**
     * Covers the nine middle rounds. Each entry is a 4-byte word with one byte per MixColumns
     * output row.
     */
    private static final byte[][][][][] roundExpand = new byte[9][4][4][256][4];
    private static final byte[][][][][][] roundReduce = new byte[9][4][4][3][16][16];
    private static final byte[][][][][] mixExpand = new byte[9][4][4][256][4];
    private static final byte[][][][][][] mixReduce = new byte[9][4][4][3][16][16];
    private static final byte[][][][] finalExpand = new byte[4][4][256][16];
    private static final byte[][][][][] finalReduce = new byte[4][4][15][16][16];

    private static final BlockTransform IDENTITY = new BlockTransform() {
        @Override
        public byte[] apply(byte[] block) {
            // Cloning hands the caller a new array, so changes to the result never reach the
            // input.
            return block.clone();
        }
    };

    static {
        // The S-box must exist before expandKey runs, because expandKey looks bytes up in it.
        buildSbox();
        byte[][] roundKeys = expandKey(KEY);
        // XOR of two 4-bit values, for example xorTable[5][3] is 6.
        byte[][] xorTable = new byte[16][16];
        for (int a = 0; a < 16; a++) {
            for (int b = 0; b < 16; b++) {
                xorTable[a][b] = (byte) (a ^ b);
            }
        }
        // The AES MixColumns matrix, where mix[row][i] is the factor applied to input row i for
        // output row row.
        int[][] mix = {{2, 3, 1, 1}, {1, 2, 3, 1}, {1, 1, 2, 3}, {3, 1, 1, 2}};
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                int k = (i << 2) + j;
                for (int x = 0; x < 256; x++) {
                    // the state is row-major here, the round keys column-major
                    initialExpand[i][j][x][k] = (byte) (x ^ roundKeys[0][j * 4 + i]);
                    // The final round has no MixColumns, so the S-box output is XORed straight
                    // with round key 10.
                    finalExpand[i][j][x][k] = (byte) (SBOX[x] ^ roundKeys[10][j * 4 + i]);
                    for (int r = 0; r < 9; r++) {
                        for (int row = 0; row < 4; row++) {
                            int value = multiply(mix[row][i], SBOX[x]);
                            // The round key byte is added only in the tables for input row 0, so
                            // across the four rows' tables each output byte carries it once.
                            if (i == 0) {
                                value ^= roundKeys[r + 1][j * 4 + row] & 0xFF;
                            }
                            roundExpand[r][i][j][x][row] = (byte) value;
                        }
                        // Puts the byte back unchanged at position i of an otherwise zero word.
                        mixExpand[r][i][j][x][i] = (byte) x;
                    }
                }
                for (int m = 0; m < 15; m++) {
                    // Every slot holds the same array reference, so a write into one reduce slot
                    // changes all of them.
                    initialReduce[i][j][m] = xorTable;
                    finalReduce[i][j][m] = xorTable;
                }
                for (int r = 0; r < 9; r++) {
                    for (int m = 0; m < 3; m++) {
                        roundReduce[r][i][j][m] = xorTable;
                        mixReduce[r][i][j][m] = xorTable;
                    }
                }
            }
        }
    }

    public static BlockTransform getForward() {
        return IDENTITY;
    }

    public static BlockTransform getInverse() {
        return IDENTITY;
    }

    public static byte[][][][] getTables() {
        return initialExpand;
    }

    public static byte[][][][][] table() {
        return initialReduce;
    }

    public static byte[][][][][] getTableE() {
        return roundExpand;
    }

    public static byte[][][][][][] getTableF() {
        return roundReduce;
    }

    public static byte[][][][][] getTableG() {
        return mixExpand;
    }

    public static byte[][][][][][] getTableH() {
        return mixReduce;
    }

    public static byte[][][][] loadTables() {
        return finalExpand;
    }

    public static byte[][][][][] getLookupTable() {
        return finalReduce;
    }

    private static int multiply(int a, int b) {
        int result = 0;
        while (b != 0) {
            if ((b & 1) != 0) {
                result ^= a;
            }
            // Multiplies a by x: it shifts left and, when the top bit was set, reduces by 0x11B.
            // For example, multiply(0x80, 2) ends with 0x1B.
            a = (a << 1) ^ ((a & 0x80) != 0 ? 0x11B : 0);
            b >>= 1;
        }
        return result & 0xFF;
    }

    private static void buildSbox() {
        for (int x = 0; x < 256; x++) {
            int inverse = 0;
            // Finds the inverse by brute force, as the y with x*y = 1. Zero has no inverse and
            // keeps 0, so SBOX[0] comes out as 0x63.
            for (int y = 1; y < 256 && x != 0; y++) {
                if (multiply(x, y) == 1) {
                    inverse = y;
                    break;
                }
            }
            int s = inverse;
            for (int shift = 1; shift < 5; shift++) {
                // XORs the inverse with its left rotations by 1 to 4 bits, which is the AES affine
                // step, before 0x63 is added.
                s ^= ((inverse << shift) | (inverse >> (8 - shift))) & 0xFF;
            }
            SBOX[x] = s ^ 0x63;
        }
    }

    private static byte[][] expandKey(byte[] key) {
        byte[][] roundKeys = new byte[11][16];
        System.arraycopy(key, 0, roundKeys[0], 0, 16);
        int rcon = 1;
        for (int r = 1; r < 11; r++) {
            byte[] prev = roundKeys[r - 1];
            byte[] next = roundKeys[r];
            // Bytes 12 to 15 are the previous key's last word. Reading them as 13, 14, 15, 12
            // rotates that word by one byte before substitution, and rcon enters only byte 0.
            next[0] = (byte) (prev[0] ^ SBOX[prev[13] & 0xFF] ^ rcon);
            next[1] = (byte) (prev[1] ^ SBOX[prev[14] & 0xFF]);
            next[2] = (byte) (prev[2] ^ SBOX[prev[15] & 0xFF]);
            next[3] = (byte) (prev[3] ^ SBOX[prev[12] & 0xFF]);
            for (int i = 4; i < 16; i++) {
                // Each later byte is the previous key's byte XOR the byte four places back in the
                // new key.
                next[i] = (byte) (prev[i] ^ next[i - 4]);
            }
            // rcon doubles in GF(2^8): 1, 2, 4 and so on up to 0x80 for round 8, then 0x1B for
            // round 9 and 0x36 for round 10.
            rcon = multiply(rcon, 2);
        }
        return roundKeys;
    }
}
