/*
 * Builds the parameterised query that selects every account-overview row for one login key and
 * login.
 */
package app.stream.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

import java.util.List;

public class QueryBuilder {

    /**
     * The entity name is filled in once at class load; the two question marks stay as bind
     * placeholders.
     */
    public static final String ACCOUNT_OVERVIEW_QUERY = String.format(
            "SELECT * FROM %s WHERE userLoginKey = ? and userLogin = ?", M.AccountOverview.entityName()
    );

    public static Query buildQuery(final String userLoginKey,final String  userLogin) {
        // The order must match the placeholders, key first and then login. ImmutableList.of
        // rejects null elements, so both values must be non-null.
        final List<Object> parameters = ImmutableList.<Object>of(userLoginKey,userLogin);
        Query query = new Query(ACCOUNT_OVERVIEW_QUERY, parameters);
        return query;
    }

}
