// Stand-in for the Tag Manager runtime list value: holds its items.
package app.tracking;

import java.util.ArrayList;
import java.util.List;

public class ListValue extends Value {
    public final List<Value> items;

    public ListValue(List<Value> items) {
        this.items = new ArrayList<>(items);
    }
}
