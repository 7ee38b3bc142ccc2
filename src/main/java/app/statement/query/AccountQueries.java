package app.statement.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class AccountQueries {
    /**
     * This query has one placeholder, the userLoginKey.
     */
    public static final String accountQuery = String
            .format("SELECT * FROM %s WHERE userLoginKey = ?", M.Account.entityName());

    /**
     * The placeholders bind in this order: agenceNumber, accountNumber, codeCurrency,
     * userLoginKey.
     */
    public static final String accountDetailQuery = String
            .format("SELECT * FROM %s WHERE %s = ? AND %s = ? AND %s = ? AND %s = ?", M.AccountDetail.entityName(),
                    "agenceNumber", "accountNumber", "codeCurrency", "userLoginKey");
    public static final String chequierTypeQuery = String
            .format("SELECT * FROM %s", M.TypeChequier.entityName());



    /**
     * Create accounts {@link Query} for the specific user
     *
     * @param pUserLoginKey
     *          the login key of the user.
     * @return
     *  the created {@link Query}
     */
    public static Query forUser(String pUserLoginKey) {
        ImmutableList arguments = ImmutableList.of(pUserLoginKey);
        return new Query(accountQuery, arguments);
    }

    /**
     * Create account detail {@link Query} for the specific account
     *
     * @return
     *  the created {@link Query}
     */
    public static Query forAccountDetail(String pAccountNummber,String pAgenceNumber, String pCurrencyCode, String pUserKey) {
        // The arguments are reordered to branch, account, currency, user to follow the placeholder
        // order of accountDetailQuery, not the parameter order.
        ImmutableList arguments = ImmutableList.of(pAgenceNumber,pAccountNummber,pCurrencyCode, pUserKey);
        return new Query(accountDetailQuery, arguments);
    }


}
