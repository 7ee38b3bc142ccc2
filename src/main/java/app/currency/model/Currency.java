/*
 * Holds one rate row as read from the query cursor; the trailing comments and `toString` use the
 * cursor's column names.
 */
package app.currency.model;

/**
 * Currency model
 */
public class Currency
{
	public String code;// currency
	public String name;// currencyLib

	public double buyRate;
	public double sellRate;
	public double indicativeRate;// tauxIndicatif
	/**
	 * Read with `getLong` from the "date" column, and formatted for display by
	 * `CurrencyRateFragment`.
	 */
	public long date;

	@Override
	public String toString()
	{
		return new StringBuilder("Currency [currency=")
				.append(
						code).append(", currencyLib=")
				.append(
						name).append(", buyRate=")
				.append(
						buyRate).append(", sellRate=")
				.append(
						sellRate).append(", tauxIndicatif=")
				.append(
						indicativeRate).append(", date=")
				.append(
						date).append("]").toString();
	}
}
