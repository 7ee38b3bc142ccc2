package app.crypto.ctr;

/**
 * Fills the 512-entry input and output tables of the table-based cipher from their packed bytes,
 * in index order.
 */
public class TableWriter {

    public static void writeTables(byte[] data, byte[][][][] tables) {
        fill(data, tables);
    }

    public static void writeLookupTables(byte[] data, byte[][][][] tables) {
        fill(data, tables);
    }

    private static void fill(byte[] data, byte[][][][] tables) {
        int pos = 0;
        for (byte[][][] a : tables) {
            for (byte[][] b : a) {
                for (byte[] c : b) {
                    for (int i = 0; i < c.length; i++) {
                        c[i] = data[pos++];
                    }
                }
            }
        }
    }
}
