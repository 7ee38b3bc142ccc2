/*
 * Builds a Query for fee-account rows matching both a secureId and a devise. The two values are
 * bound in that order to the two placeholders, and the table name is set once from entityName().
 */
package app.history.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class FeeAccountQuery {

	public static final String sql = String.format(
			"SELECT * FROM %s WHERE secureId = ? and devise=? ",
			M.CompteFrais.entityName());
	
	public static Query query(final String secureId, final String devise) {
		final ImmutableList<Object> botParams = ImmutableList.of(
				secureId,devise);
		Query query = new Query(sql, botParams);
		return query;
	}
}
