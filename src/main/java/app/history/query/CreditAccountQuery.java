/*
 * Builds a Query for the credit-account rows that match one debit account number and one user
 * login key. Rows are sorted by type, titre, agenceCode and numeroCompte. The table name is filled
 * in once by an entityName() call when the class loads.
 */
package app.history.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class CreditAccountQuery {

	public static final String sql = String.format(
			"SELECT * FROM %s WHERE numeroCompteADebiter = ? AND userLoginKey = ? order by type, titre, agenceCode, numeroCompte ",
			M.ComptesACrediter.entityName());
	
	public static Query query(final String numeroCompteADebiter, final String userLoginKey) {
		// Order must match the placeholders: the debit account number first, then the login key.
		final ImmutableList<Object> botParams = ImmutableList.of(
				numeroCompteADebiter,userLoginKey);
		Query query = new Query(sql, botParams);
		return query;
	}
}
