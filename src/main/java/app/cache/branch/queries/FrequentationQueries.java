/*
 * Binds a branch code to the single placeholder in the SQL, so the code travels as a query
 * argument rather than being joined into the query text.
 */
package app.cache.branch.queries;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class FrequentationQueries {

    public static final String FREQUENTATION_QUERY = String.format("SELECT * FROM %s WHERE codeAgence = ?",
            M.FrequentationAgence.entityName());

    public static Query queryFor(final String codeAgence) {

        ImmutableList<String> args = ImmutableList.of(codeAgence);
        return new Query(FREQUENTATION_QUERY, args);
    }
}
