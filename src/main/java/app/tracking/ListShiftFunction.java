package app.tracking;

import java.util.List;

public class ListShiftFunction extends BaseFunction {

    @Override
    public Value call(EvalContext evalContext, Value... values) {
        // Needs exactly one ListValue argument. values[0] is indexed only after the length check.
        d.e.b.a.p.i.a.b_2.c(values);
        d.e.b.a.p.i.a.b_2.c(values.length == 1);
        d.e.b.a.p.i.a.b_2.c(values[0] instanceof ListValue);

        Value result = Constants.UNDEFINED;
        List<Value> valueList = ((ListValue) values[0]).items;

        // Removes the first item from the list itself. An empty list yields UNDEFINED.
        if (!valueList.isEmpty()) {
            result = valueList.remove(0);
        }

        return result;
    }

}
