/*
 * Builds the Title query for one user; loginKey and login fill the two placeholders in that order
 * from an immutable list.
 */
package app.stream.cq2;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class TitleQuery {

    public static final String sql = String.format("SELECT * FROM %s WHERE userLoginKey = ? and userLogin = ?",
            M.Title.entityName());

    public static Query buildQuery(final String loginKey, final String login) {
        final ImmutableList<String> parameters = ImmutableList.of(loginKey, login);

        return new Query(sql, parameters);
    }

}
