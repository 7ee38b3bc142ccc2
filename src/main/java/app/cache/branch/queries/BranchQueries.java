/*
 * Holds the SQL that selects all branch rows sorted by the name column.
 */
package app.cache.branch.queries;

import com.dranora.smartbank.model.M;

public class BranchQueries {

	public static final String BRANCH_LIST_QUERY = String.format("SELECT * FROM %s  ORDER BY %s",
			M.Branch.entityName(), "name");
}
