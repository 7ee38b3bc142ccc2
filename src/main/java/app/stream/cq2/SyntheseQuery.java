/*
 * Builds the SyntheseEpargneAccount query; the column names are formatted into the SQL once, and
 * loginKey then login fill the two placeholders.
 */
package app.stream.cq2;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class SyntheseQuery {

    public static final String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s = ? ",
            M.SyntheseEpargneAccount.entityName(),
            "userLoginKey",
            "userLogin");

    public static Query buildQuery(final String loginKey, final String login){
        final ImmutableList<String> parameters = ImmutableList.of(loginKey,login);
        return new Query(sql, parameters);
    }
}
