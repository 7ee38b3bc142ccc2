/*
 * Builds a query that selects all columns of the entity named by `M.Currency`, with that name used
 * as both the column prefix and the table name.
 */
package app.currency.query;

import com.dranora.smartbank.model.M;

/**
 * DataStream SQL Queries holding class
 */
public class CurrencyQueries
{
	public static final String selectQuery = String.format("SELECT %s.* FROM %s ",
			M.Currency.entityName(),
			M.Currency.entityName());
}
