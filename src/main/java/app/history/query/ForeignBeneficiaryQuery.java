/*
 * Builds a Query for the rows whose secureId equals the given value. The value is bound as a
 * parameter, and the table name comes from entityName() when the class loads.
 */
package app.history.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class ForeignBeneficiaryQuery {

	public static final String sql = String.format(
			"SELECT * FROM %s WHERE secureId = ?  ",
			M.BeneficiaireEtranger.entityName());
	
	public static Query query(final String secureId) {
		final ImmutableList<Object> botParams = ImmutableList.of(
				secureId);
		Query query = new Query(sql, botParams);
		return query;
	}
}
