/*
 * Builds the parameterized queries the card loaders run, binding values as arguments rather than
 * splicing them into the SQL.
 */
package app.card.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class QueryFactory {

    /**
     * The client number binds to the single userLoginKey placeholder.
     */
    public static final String userCardsSql = String.format("SELECT * FROM %s WHERE userLoginKey = ?",
            M.CreaditCard.entityName());

    public static Query createUserCardsQuery(String clientNumber) {

        ImmutableList<Object> parent = ImmutableList.of((Object) clientNumber);
        Query query = new Query(userCardsSql, parent);
        return query;
    }

    public static final String cardDetailSql = String.format("SELECT * FROM %s WHERE %s = ? AND %s = ? AND %s =?",
            M.creditCardDetail.entityName(), "type", "cardNumber",
            "secureId");

    public static Query createCardDetailQuery(int type, String cardNumber, String clientNumber) {

        // Arguments bind in placeholder order: type, then cardNumber, then clientNumber against
        // secureId.
        ImmutableList<Object> parent = ImmutableList.of((Object) type, (Object) cardNumber, (Object) clientNumber);
        Query query = new Query(cardDetailSql, parent);
        return query;
    }
}
