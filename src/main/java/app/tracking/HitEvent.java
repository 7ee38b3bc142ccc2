/*
 * Holds four hit fields and merges them into another HitEvent, skipping the ones that are unset.
 */
package app.tracking;

import android.text.TextUtils;

import java.util.HashMap;

public final class HitEvent extends d.e.b.a.k.k {
    public String variableName;
    public long timeInMillis;
    public String category;
    public String label;

    @Override
    public void a(d.e.b.a.k.k other) {
        HitEvent hitEvent = (HitEvent)other;
        if (!TextUtils.isEmpty(variableName)) {
            hitEvent.variableName = variableName;
        }
        if (this.timeInMillis != 0) {
            hitEvent.timeInMillis = timeInMillis;
        }
        if (!TextUtils.isEmpty(category)) {
            hitEvent.category = category;
        }
        if (!TextUtils.isEmpty(label)) {
            hitEvent.label = label;
        }
    }

    @Override
    public String toString() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("variableName", variableName);
        info.put("timeInMillis", timeInMillis);
        info.put("category", category);
        info.put("label", label);
        return d.e.b.a.k.k.a((Object) info);
    }
}
