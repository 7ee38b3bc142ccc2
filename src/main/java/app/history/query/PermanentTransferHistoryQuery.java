/*
 * Builds a Query for the rows whose secureId equals the userId argument, in no set order. The
 * table name is inserted once from entityName() when the class loads.
 */
package app.history.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class PermanentTransferHistoryQuery {

	public static final String sql = String.format(
			"SELECT * FROM %s WHERE secureId = ?",
			M.HistoriqueVirementPermanents.entityName());
	
	public static Query query(final String userId) {
		final ImmutableList<Object> botParams = ImmutableList.of(
				userId);
		Query query = new Query(sql, botParams);
		return query;
	}
}
