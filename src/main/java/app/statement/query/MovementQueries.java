/*
 * Builds the movement-details query, whose four placeholders bind, in order, numeroSequence,
 * identification, movementDate and userLoginKey.
 */
package app.statement.query;

import com.google.common.collect.ImmutableList;
import com.fenrero.android.streamdata.Query;

public class MovementQueries {
    public static final String movementQuery = String.format("SELECT * FROM movementDetails WHERE %s = ? AND %s = ? AND %s = ? AND %s = ?",
            "numeroSequence",
            "identification",
            "movementDate",
            "userLoginKey");

    /**
     * Create movements {@link Query} for the specific movements
     *
     * @return
     * the created {@link Query}
     */
    public static Query forMovement(String pNumeroSequence, String pMouvementLabel, long pMouvementDate, String pUserKey) {
        // The list order must match the placeholder order; the long date is boxed to Long in the
        // list.
        ImmutableList arguments = ImmutableList.of(pNumeroSequence,pMouvementLabel,pMouvementDate, pUserKey);
        return new Query(movementQuery, arguments);
    }
}
