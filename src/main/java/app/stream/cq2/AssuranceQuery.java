/*
 * Builds the query for one user's life-insurance rows; loginKey and login fill the two
 * placeholders positionally, in that order, from an immutable list.
 */
package app.stream.cq2;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class AssuranceQuery {

    public static final String sql = String.format("SELECT * FROM %s WHERE userLoginKey = ? and userLogin = ?", M.LifeInsurance.entityName());

    public static Query buildQuery(final String loginKey, final String login) {
        final ImmutableList<String> parameters = ImmutableList.of(loginKey,login);

        return new Query(sql, parameters);
    }
}
