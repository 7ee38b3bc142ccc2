/*
 * Builds a Query for the rows whose secureId equals userId, with the newest dateDemande and then
 * the newest heureDemande first. This sorting keeps rows with an equal dateDemande next to each
 * other.
 */
package app.history.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class PonctualTransferHistoryQuery {

	public static final String sql = String.format(
			"SELECT * FROM %s WHERE secureId = ? order by dateDemande DESC, heureDemande DESC ",
			M.HistoriqueVirementPonctuels.entityName());
	
	public static Query query(final String userId) {
		final ImmutableList<Object> botParams = ImmutableList.of(
				userId);
		Query query = new Query(sql, botParams);
		return query;
	}
}
