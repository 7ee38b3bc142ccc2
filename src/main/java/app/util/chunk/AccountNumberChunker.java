/*
 * Removes the spaces from an account number, splits it into display blocks of eight characters for
 * a row of cells, and pads the list with "_" so at least the requested number of cells get a
 * value. One shared instance is created lazily.
 */
package app.util.chunk;

import java.util.ArrayList;
import java.util.List;

public class AccountNumberChunker {
    public static AccountNumberChunker instance;

    public static AccountNumberChunker getInstance() {
        if (instance == null) {
            synchronized (AccountNumberChunker.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null)
                    instance = new AccountNumberChunker();
            }
        }
        return instance;
    }

    /**
     * Splits a long acount number into parts to display it into a list of cells
     */
    public List splitIntoChunks(String text, int nbCells) {
        //get divided account
        if (text != null) text = text.replaceAll(" ", "");
        String block1 = "";
        String block2 = "";
        String block3 = "";
        String block4 = "";
        if (text != null && !text.isEmpty()) {
            // Cuts at 8, 16 and 24 characters: text of up to 8 stays one block, and the fourth
            // block takes everything past 24. Example: "1234 5678 9012 3456 78" becomes 18
            // characters, split into "12345678", "90123456" and "78".
            if (text.length() > 8) {
                block1 = text.substring(0, 8);
                if (text.length() > 15) {
                    block2 = text.substring(8, 16);
                    if (text.length() > 23) {
                        block3 = text.substring(16, 24);
                        block4 = text.substring(24);
                    } else {
                        block3 = text.substring(16);
                    }
                } else {
                    block2 = text.substring(8);
                }
            } else {
                block1 = text;
            }
        }

        List chunks = new ArrayList();
        if (!block1.isEmpty()) chunks.add(block1);
        if (!block2.isEmpty()) chunks.add(block2);
        if (!block3.isEmpty()) chunks.add(block3);
        if (!block4.isEmpty()) chunks.add(block4);
        // Pads up to nbCells but never trims, so a longer number gives more chunks than cells.
        // With the example and nbCells 5, two "_" follow "78"; a null or empty text gives nbCells
        // "_" entries.
        for (int i = chunks.size(); i < nbCells; i++) {
            chunks.add("_");
        }

        return chunks;
    }
}
