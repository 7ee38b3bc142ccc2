package lib.whitebox;

/**
 * The table operations of the table-based block cipher (CtrCipher.encryptBlock). Every byte is handled as
 * two nibbles: an encoding table is [2][16] (high nibble, low nibble) and an XOR table is [16][16].
 */
public class WhiteBoxOps {

    /** Encodes a byte through a [2][16] nibble table. */
    public static byte xor(byte value, byte[][] table) {
        return (byte) (((table[0][(value >> 4) & 15] & 15) << 4) | (table[1][value & 15] & 15));
    }

    /** Rotates a row left by the given count. */
    public static void rotateRow(byte[] row, int count) {
        byte[] copy = row.clone();
        for (int i = 0; i < row.length; i++) {
            row[i] = copy[(i + count) % row.length];
        }
    }

    /** Each state byte picks a 16-byte vector: wide[i][j] = tables[i][j][state[i][j]]. */
    public static void lookupExpand(byte[][][] wide, byte[][] state, byte[][][][] tables) {
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                System.arraycopy(tables[i][j][state[i][j] & 0xFF], 0, wide[i][j], 0, 16);
            }
        }
    }

    /** Byte k = i*4+j of the 16 vectors is folded through 15 XOR tables into state[i][j]. */
    public static void lookupReduce(byte[][] state, byte[][][] wide, byte[][][][][] tables) {
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                int k = (i << 2) + j;
                byte acc = wide[0][0][k];
                for (int m = 1; m < 16; m++) {
                    acc = xorTable(tables[i][j][m - 1], acc, wide[m >> 2][m & 3][k]);
                }
                state[i][j] = acc;
            }
        }
    }

    /** Each state byte picks a 4-byte column vector: parts[i][j] = tables[i][j][state[i][j]]. */
    public static void substituteExpand(byte[][][] parts, byte[][] state, byte[][][][] tables) {
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                System.arraycopy(tables[i][j][state[i][j] & 0xFF], 0, parts[i][j], 0, 4);
            }
        }
    }

    /** state[r][c] folds byte r of the four vectors of column c through 3 XOR tables. */
    public static void substituteReduce(byte[][] state, byte[][][] parts, byte[][][][][] tables) {
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                byte acc = parts[0][c][r];
                for (int k = 1; k < 4; k++) {
                    acc = xorTable(tables[r][c][k - 1], acc, parts[k][c][r]);
                }
                state[r][c] = acc;
            }
        }
    }

    /** A new input table set: [4][4] nibble encodings. */
    public static byte[][][][] createTables() {
        return new byte[4][4][2][16];
    }

    /** A new output table set: [4][4] nibble encodings. */
    public static byte[][][][] createLookup() {
        return new byte[4][4][2][16];
    }

    private static byte xorTable(byte[][] table, byte a, byte b) {
        int high = table[(a >> 4) & 15][(b >> 4) & 15] & 15;
        int low = table[a & 15][b & 15] & 15;
        return (byte) ((high << 4) | low);
    }
}
