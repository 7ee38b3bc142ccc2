/*
 * Removes and returns the first item of a single list argument.
 */
package app.tracking;

import java.util.List;

import com.google.android.gms.common.internal.Preconditions;

public class ListShiftFunction extends BaseFunction {

    @Override
    public Value call(EvalContext evalContext, Value... values) {
        Preconditions.checkNotNull(values);
        Preconditions.checkArgument(values.length == 1);
        Preconditions.checkArgument(values[0] instanceof ListValue);

        Value result = Constants.UNDEFINED;
        List<Value> valueList = ((ListValue) values[0]).items;

        // The removal mutates the items of the ListValue that was passed in. An empty list is left
        // unchanged and UNDEFINED is returned.
        if (!valueList.isEmpty()) {
            result = valueList.remove(0);
        }

        return result;
    }

}
