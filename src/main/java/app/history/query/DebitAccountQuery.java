/*
 * Builds a Query for the debit-account rows of one user login key, sorted by titre, agenceCode and
 * numeroCompte. The table name comes from an entityName() call made once when the class loads.
 */
package app.history.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class DebitAccountQuery {

	public static final String sql = String.format(
			"SELECT * FROM %s WHERE userLoginKey = ? order by titre, agenceCode, numeroCompte ",
			M.ComptesADebiter.entityName());
	
	public static Query query(final String userLoginKey) {
		final ImmutableList<Object> botParams = ImmutableList.of(
				userLoginKey);
		Query query = new Query(sql, botParams);
		return query;
	}
}
