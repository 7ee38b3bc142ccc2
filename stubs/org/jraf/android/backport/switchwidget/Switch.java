// Stand-in for the jraf backport switch (org.jraf.android.backport.switchwidget.Switch): the platform Switch.
package org.jraf.android.backport.switchwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Builds on the platform Switch, unlike the jraf backport, which implements its own switch on
 * CompoundButton.
 */
public class Switch extends android.widget.Switch {
    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
