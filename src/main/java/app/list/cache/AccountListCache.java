/*
 * Holds two raw lists in one lazily created shared instance; getList maps type 1 to items and type
 * 2 to otherItems.
 */
package app.list.cache;

import java.util.ArrayList;
import java.util.List;

public class AccountListCache {
    public List items = new ArrayList();
    public List otherItems = new ArrayList();
    public static AccountListCache instance;

    public static AccountListCache getInstance() {
        if (AccountListCache.instance == null) {
            AccountListCache.instance = new AccountListCache();
        }
        return AccountListCache.instance;
    }

    /**
     * Any type other than 1 or 2 gets null, so callers must check the result.
     */
    public List getList (int type ) {
        switch (type) {
            case 1:
                return items;
            case 2:
                return otherItems;
        }
        return null;
    }
}
