/*
 * Builds the TitleValues query; column names are formatted into the SQL once, and the two
 * arguments fill the placeholders positionally in list order.
 */
package app.stream.cq2;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class TitleValuesQuery {

    public static final String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s = ? ",
            M.TitleValues.entityName(),
            "titleSg2pAccount",
            "userLoginKey");

    public static Query buildQuery(final String loginKey, final String login){
        final ImmutableList<String> parameters = ImmutableList.of(loginKey,login);
        return new Query(sql, parameters);
    }
}
