/*
 * Builds, once at class load, the SQL that selects every row of the OffrePromo entity, which
 * OffersPresenter runs.
 */
package app.offers.query;

import com.dranora.smartbank.model.M;

public class OffersQueries {

	public static final String selectAll = String.format(
			"SELECT * FROM %s", M.OffrePromo.entityName());

}
