/*
 * Builds the deposit query. The single placeholder, on userLoginKey, is bound from clientNumber,
 * and a null clientNumber fails early with a NullPointerException from Preconditions.
 */
package app.stream.cq2;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;
import com.dranora.smartbank.model.M;

public class DepositQuery {
    public static final String sql = String.format("SELECT * FROM %s WHERE userLoginKey = ?", M.Deposit.entityName());

    public static Query buildQuery(final String clientNumber) {

        Preconditions.checkNotNull(clientNumber,"ClientNumber cannot be null");
        final ImmutableList<String> parameters = ImmutableList.of(clientNumber);

        return new Query(sql, parameters);
    }
}
