/*
 * Builds the query that selects one client's credits of a single type from the credit entity,
 * binding both values as parameters.
 */
package app.credit.data;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class CreditQuery {

	/**
	 * The two placeholders are bound in order: the login key first, then the type.
	 */
	public static final String creditQuery = String.format(
			"SELECT * FROM %s WHERE userLoginKey = ? and %s = ?",
			M.Credit.entityName(),
			"type");

	public static Query createQuery(String clientNumber, int creditType) {

		Preconditions.checkNotNull(clientNumber, "ClientNumber cannot be null");
		// Any type other than 1 or 2 throws IllegalStateException; a null client number throws
		// NullPointerException.
		Preconditions.checkState(creditType == 1 || creditType == 2,
				"CreditType can be 1 or 2");

		// The bind order must match the placeholder order in creditQuery.
		ImmutableList<Object> bind = ImmutableList.of(clientNumber, creditType);

		return new Query(creditQuery, bind);
	}
}
