package app.crypto.ctr;

import crypto.CipherUtil;
import crypto.CryptoException;
import crypto.CryptoResult;
import app.crypto.ctr.transform.BlockTransform;
import app.codec.tables.ByteTableCache;
import lib.whitebox.WhiteBoxOps;

public class CtrCipher {
    // Main CTR mode encryption function
    public static CryptoResult encryptCtr(byte rowCount, byte colCount, 
                                         BlockTransform forwardTransform,
                                         byte[][][][] sboxTable,
                                         byte[][][][] lookupTable1,
                                         byte[][][][][] lookupTable2,
                                         byte[][][][][] lookupTable3,
                                         byte[][][][][][] lookupTable4,
                                         byte[][][][][] lookupTable5,
                                         byte[][][][][][] lookupTable6,
                                         byte[][][][] lookupTable7,
                                         byte[][][][][] lookupTable8,
                                         BlockTransform inverseTransform,
                                         byte[][][][] sboxTable2,
                                         byte[] key, byte[] plaintext) {
        try {
            // Size validation
            if (rowCount != 3) {
                throw new CryptoException(-4201);
            }
            
            if (colCount != 4) {
                throw new CryptoException(-4202);
            }
            
            // Check for empty plaintext
            checkNotEmpty(plaintext);
            
            // Check key
            if (key == null) {
                throw new CryptoException(-4232);
            }
            
            if (key.length != 16) {
                throw new CryptoException(-4207);
            }

            // Validate all table sizes
            checkTableSizes(sboxTable, lookupTable1, lookupTable2, lookupTable3, lookupTable4, 
                          lookupTable5, lookupTable6, lookupTable7, lookupTable8, sboxTable2);

            // Initialize counter with key
            byte[] counter = new byte[key.length];
            System.arraycopy(key, 0, counter, 0, key.length);
            byte[] keyBlock = new byte[key.length];
            
            // Calculate how many blocks we need
            int blocks = plaintext.length / 16 + 
                         (plaintext.length % 16 == 0 ? 0 : 1);
            
            // Prepare output buffer
            byte[] ciphertext = new byte[plaintext.length];
            int offset = 0;

            // Process each block
            for (int i = 0; i < blocks; i++) {
                // Encrypt the counter
                byte[] encryptedCounter = encryptBlock(forwardTransform, inverseTransform, 
                                                     sboxTable, lookupTable1, lookupTable2, 
                                                     lookupTable3, lookupTable4, lookupTable5, 
                                                     lookupTable6, lookupTable7, lookupTable8, 
                                                     sboxTable2, counter);
                
                System.arraycopy(encryptedCounter, 0, keyBlock, 0, encryptedCounter.length);

                // XOR keystream with plaintext
                for (int j = 0; j < 16 && offset < plaintext.length; j++, offset++) {
                    ciphertext[offset] = (byte)(keyBlock[j] ^ plaintext[offset]);
                }

                // Increment counter
                increase(counter);
            }

            return new CryptoResult(0, ciphertext);
        } catch (CryptoException e) {
            return new CryptoResult(e.code);
        } catch (Exception e) {
            // Any other failure is reported as an internal error
            return new CryptoResult(-4299);
        }
    }

    // Adds one to the counter, treated as a big-endian number
    private static void increase(byte[] counter) {
        boolean overflow = true;
        for (int i = counter.length - 1; i >= 0; i--) {
            int val = (counter[i] & 0xFF) + (overflow ? 1 : 0);
            overflow = val > 255;
            counter[i] = (byte)val;
        }
    }
    
    /**
     * Encrypt a single block using the table-based block cipher.
     * 
     * @param forwardTransform Transform applied to the input block
     * @param inverseTransform Transform applied to the output block
     * @param sboxTable Table combined with the input state
     * @param lookupTable1 First table of the initial expansion
     * @param lookupTable2 Second table of the initial expansion
     * @param lookupTable3 Per-round tables, first expansion
     * @param lookupTable4 Per-round tables, first reduction
     * @param lookupTable5 Per-round tables, second expansion
     * @param lookupTable6 Per-round tables, second reduction
     * @param lookupTable7 First table of the final expansion
     * @param lookupTable8 Second table of the final expansion
     * @param sboxTable2 Table combined with the output state
     * @param block The block to encrypt
     * @return The encrypted block
     */
    public static byte[] encryptBlock(BlockTransform forwardTransform,
                                      BlockTransform inverseTransform,
                                      byte[][][][] sboxTable,
                                      byte[][][][] lookupTable1,
                                      byte[][][][][] lookupTable2,
                                      byte[][][][][] lookupTable3,
                                      byte[][][][][][] lookupTable4,
                                      byte[][][][][] lookupTable5,
                                      byte[][][][][][] lookupTable6,
                                      byte[][][][] lookupTable7,
                                      byte[][][][][] lookupTable8,
                                      byte[][][][] sboxTable2,
                                      byte[] block) {
        byte[] result = new byte[block.length];
        
        byte[][] state = new byte[4][4];            // State matrix
        byte[][][] roundParts = new byte[4][4][4];  // Intermediate values of a round
        byte[][][] wideParts = new byte[4][4][16];  // Intermediate values of the outer lookups
        byte[] input = new byte[16];                // For transform
        
        // Transpose the column-major block into row-major order
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                input[(row << 2) + col] = block[col * 4 + row];
            }
        }
        
        // Transform the input
        byte[] transformed = forwardTransform.apply(input);

        // Load the state from the transformed input and the first table
        for (int i = 0; i < 4; i++) {
            for (int i2 = 0; i2 < 4; i2++) {
                state[i][i2] = WhiteBoxOps.xor(transformed[(i << 2) + i2], sboxTable[i][i2]);
            }
        }
        
        // Initial lookups
        WhiteBoxOps.lookupExpand(wideParts, state, lookupTable1);
        WhiteBoxOps.lookupReduce(state, wideParts, lookupTable2);
        
        // Main encryption rounds
        for (int i = 0; i < 9; i++) {
            // Rotate rows (left shift)
            WhiteBoxOps.rotateRow(state[1], 1);
            WhiteBoxOps.rotateRow(state[2], 2);
            WhiteBoxOps.rotateRow(state[3], 3);

            // Substitute group 1
            WhiteBoxOps.substituteExpand(roundParts, state, lookupTable3[i]);
            
            // Substitute group 2
            WhiteBoxOps.substituteReduce(state, roundParts, lookupTable4[i]);
            
            // Substitute group 3
            WhiteBoxOps.substituteExpand(roundParts, state, lookupTable5[i]);
            
            // Substitute group 4
            WhiteBoxOps.substituteReduce(state, roundParts, lookupTable6[i]);
        }
        
        // Final operations
        WhiteBoxOps.rotateRow(state[1], 1);
        WhiteBoxOps.rotateRow(state[2], 2);
        WhiteBoxOps.rotateRow(state[3], 3);
        
        WhiteBoxOps.lookupExpand(wideParts, state, lookupTable7);
        WhiteBoxOps.lookupReduce(state, wideParts, lookupTable8);
        
        // Final XOR with sboxTable2
        byte[] output = new byte[16];
        for (int i2 = 0; i2 < 4; i2++) {
            for (int i42 = 0; i42 < 4; i42++) {
                output[(i2 << 2) + i42] = WhiteBoxOps.xor(state[i2][i42], sboxTable2[i2][i42]);
            }
        }
        
        // Apply inverse transformation
        byte[] transformedOutput = inverseTransform.apply(output);
        
        // Transpose back into column-major order
        for (int i42 = 0; i42 < 4; i42++) {
            for (int i71 = 0; i71 < 4; i71++) {
                result[i71 * 4 + i42] = transformedOutput[(i42 << 2) + i71];
            }
        }
        
        return result;
    }
    
    /**
     * Verify that every table has its expected size.
     * 
     * @param sboxTable Table combined with the input state
     * @param lookupTable1 First lookup table
     * @param lookupTable2 Second lookup table
     * @param lookupTable3 Third lookup table
     * @param lookupTable4 Fourth lookup table
     * @param lookupTable5 Fifth lookup table
     * @param lookupTable6 Sixth lookup table
     * @param lookupTable7 Seventh lookup table
     * @param lookupTable8 Eighth lookup table
     * @param sboxTable2 Table combined with the output state
     * @throws CryptoException If a table is missing or has an unexpected size
     */
    public static void checkTableSizes(byte[][][][] sboxTable,
                                       byte[][][][] lookupTable1,
                                       byte[][][][][] lookupTable2,
                                       byte[][][][][] lookupTable3,
                                       byte[][][][][][] lookupTable4,
                                       byte[][][][][] lookupTable5,
                                       byte[][][][][][] lookupTable6,
                                       byte[][][][] lookupTable7,
                                       byte[][][][][] lookupTable8,
                                       byte[][][][] sboxTable2) throws CryptoException {
        try {
            // Validate table sizes
            if (sboxTable.length * sboxTable[0].length * sboxTable[0][0].length * sboxTable[0][0][0].length != 512) {
                throw new CryptoException(-4231);
            }
            if (lookupTable1.length * lookupTable1[0].length * lookupTable1[0][0].length * lookupTable1[0][0][0].length != 65536) {
                throw new CryptoException(-4231);
            }
            if (lookupTable2.length * lookupTable2[0].length * lookupTable2[0][0].length * lookupTable2[0][0][0].length * lookupTable2[0][0][0][0].length != 61440) {
                throw new CryptoException(-4231);
            }
            if (lookupTable3.length * lookupTable3[0].length * lookupTable3[0][0].length * lookupTable3[0][0][0].length * lookupTable3[0][0][0][0].length != 147456) {
                throw new CryptoException(-4231);
            }
            if (lookupTable4.length * lookupTable4[0].length * lookupTable4[0][0].length * lookupTable4[0][0][0].length * lookupTable4[0][0][0][0].length * lookupTable4[0][0][0][0][0].length != 110592) {
                throw new CryptoException(-4231);
            }
            if (lookupTable5.length * lookupTable5[0].length * lookupTable5[0][0].length * lookupTable5[0][0][0].length * lookupTable5[0][0][0][0].length != 147456) {
                throw new CryptoException(-4231);
            }
            if (lookupTable6.length * lookupTable6[0].length * lookupTable6[0][0].length * lookupTable6[0][0][0].length * lookupTable6[0][0][0][0].length * lookupTable6[0][0][0][0][0].length != 110592) {
                throw new CryptoException(-4231);
            }
            if (lookupTable7.length * lookupTable7[0].length * lookupTable7[0][0].length * lookupTable7[0][0][0].length != 65536) {
                throw new CryptoException(-4231);
            }
            if (lookupTable8.length * lookupTable8[0].length * lookupTable8[0][0].length * lookupTable8[0][0][0].length * lookupTable8[0][0][0][0].length != 61440) {
                throw new CryptoException(-4231);
            }
            if (sboxTable2.length * sboxTable2[0].length * sboxTable2[0][0].length * sboxTable2[0][0][0].length != 512) {
                throw new CryptoException(-4231);
            }
            
        } catch (Exception e) {
            // Re-throw as CryptoException with the table size code
            throw new CryptoException(-4231);
        }
    }

    /**
     * Check that data is not empty.
     * 
     * @param data The data to check
     * @throws CryptoException If data is null or empty
     */
    public static void checkNotEmpty(byte[] data) throws CryptoException {
        if (data == null) {
            throw new CryptoException(-4205);
        }
        if (data.length == 0) {
            throw new CryptoException(-4206);
        }
    }

    // Main public API method for CTR encryption
    public static CryptoResult encrypt(byte[] key, byte[] plaintext) {
        try {
            BlockTransform forwardTransform;
            byte[][][][] sboxTable;
            byte[][][][] lookupTable1;
            byte[][][][][] lookupTable2;
            byte[][][][][] lookupTable3;
            byte[][][][][][] lookupTable4;
            byte[][][][][] lookupTable5;
            byte[][][][][][] lookupTable6;
            byte[][][][] lookupTable7;
            byte[][][][][] lookupTable8;
            BlockTransform inverseTransform;
            byte[][][][] sboxTable2;

            // Tables are created and fetched under a class-wide lock
            synchronized(CtrCipher.class) {
                // Get forward transform
                forwardTransform = ByteTableCache.getForward();
                
                // Initialize block tables
                if (ByteTableCache.block == null) {
                    String hexData = "8b387137ecc4a2a5b2946860d22bea939d6526fdbe7123c36c87437b1752a8b4e526b83f333f226c1327656f251d2875bae90d2bc8de4e8260a1ef579c02512b8cf55a51b6299ba65083c1981a6aeae8b0434dba1204281579703914b8fe3e47c9a7f3be9e4a43acdba3fee1c0e12ed225a5ec29e3ec60f71440eed9fe207b5a619ef1355fdc14317b02b1b2000e51ab00a16373270f0a4384d315383041c1e4adb1f1f321853da7a9dd8be3087f6e5be67fbf181953aa847e737a581c62504c6f6e3bbc868f93c5498725ed60a7a74bc8c66f1ab7405adff9e40ed66d12ec1fd3939edea09a71eac51f167d806c37763ca979fe32cd99c2b68b71d6b88a8377c4a141f907faa0db11192800011a625e3ed96bbd7f6a8d52e0f8fdf4fd230d338f71f679cc5775f19d96b28c278f34cc627a31d6e41cb6232295016d94328e8bcc89f6f48ef0b9fa210195359100024ea926574544482939a839e2abab33bcf0f3b706c65980be49319b42159c83efb2a320e69cf5fb712f070314e28143cfc6bb5e5d9fdb3257a6b9a29579d15c1394490547ccc7a2a10c7befd1d9300c69ba6f77c1c01bcdc965f556e7269148a2dc36eb785b1f3456659f04bc713472cad3ca5873f3be72f756f32011a79aa306d55e8d1f44c2288e388140db8c7d4694f4220a3a75c1f926cc1c2482ccf166279a5c0f170f2481e33c03eedc05658b1e3c";
                    byte[] tableData = CipherUtil.fromHex(hexData);
                    
                    ByteTableCache.block = WhiteBoxOps.createTables();
                    TableWriter.writeTables(tableData, ByteTableCache.block);
                }
                
                // Get tables
                sboxTable = ByteTableCache.block;
                lookupTable1 = ByteTableCache.getTables();
                lookupTable2 = ByteTableCache.table();
                lookupTable3 = ByteTableCache.getTableE();
                lookupTable4 = ByteTableCache.getTableF();
                lookupTable5 = ByteTableCache.getTableG();
                lookupTable6 = ByteTableCache.getTableH();
                lookupTable7 = ByteTableCache.loadTables();
                lookupTable8 = ByteTableCache.getLookupTable();
                inverseTransform = ByteTableCache.getInverse();
                
                // Initialize lookup table
                if (ByteTableCache.lookupTable == null) {
                    String hexData = "e73dbb2d51365e8381766286b0c7ca8b117ffbd429f6b0d91127683cc7638306d7c4c63fe8a516d6811d24cd495ceb1f571f79bdeec4963991ec307f74404eddafec69a4348ccfa960695fd7e54f26edcb897e0b622ae1fc8f6760a122da255391d77fc4d9bf81fdee27ce1e05e7d009d053f7528e30ef8aeadcf06e7bd7cd0d3a5131421d89de6a47d4e95079479c355d9f58a2dc808f9f49d991de5672fedfc5bc577ab8d6dcf66f649c0f81ed9faed0c6c7694d2e0c9eaa7b658386862125d1bc180fe7fd0c4060262e0f13b38a100ef39d995cb6383d9c8209a91e2650e39eab4a3348b58b6d320883b4881e819a859feecdf44f74e51f2a89d99913fc90b8471cde3089e3d418731ded932f61fd18ca32e998857659beec9c2e1090ee2a5fed5c2b563822a0b65ba302b7424344360a7a8f386b92f27ef64744495895f82d4947d3da0cdf7a8b1dbcfcbb62d545bd67369d5eaaa37ae01d595f25871cf04ebd8f2a8be81b552a980806e112403a1f5e63acec4bfb4c025ecbe46bf9a4bb6d0d85e5913977cae23bf628234a45af3a088ea559e65a287c624c3109c355f8a668d85eb7bdf1d7a3fc8fbade6f01eb84d0ad24b1a41b621a6fe3cea0bd9141acafdb2326c63128903ffb9ab7784c98dee03819670d16ce850151b061f44293ad2c4a96954b37c29ecc381034e018dea6b54a0063378eb8da7db1cad058e544";
                    byte[] tableData = CipherUtil.fromHex(hexData);
                    
                    ByteTableCache.lookupTable = WhiteBoxOps.createLookup();
                    TableWriter.writeLookupTables(tableData, ByteTableCache.lookupTable);
                }
                sboxTable2 = ByteTableCache.lookupTable;
            }
                
            // Encrypt with CTR mode
            return encryptCtr((byte) 3, (byte) 4, 
                             forwardTransform, sboxTable, lookupTable1, lookupTable2, 
                             lookupTable3, lookupTable4, lookupTable5, lookupTable6, 
                             lookupTable7, lookupTable8, inverseTransform, sboxTable2, 
                             key, plaintext);
        } catch (Exception e) {
            return new CryptoResult(-4299);
        }
    }
}
