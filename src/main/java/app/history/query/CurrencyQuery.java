/*
 * Builds a Query that selects every row of the devise table, with no filter and an empty parameter
 * list.
 */
package app.history.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;

public class CurrencyQuery {

	public static final String sql = String.format(
			" select * from devise");
	
	public static Query query() {
		final ImmutableList<Object> botParams = ImmutableList.of();
		Query query = new Query(sql, botParams);
		return query;
	}
}
