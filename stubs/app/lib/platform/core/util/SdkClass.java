// Stand-in for the ads SDK's class marker annotation (Play-services ads, renamed into this package).
package app.lib.platform.core.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
public @interface SdkClass {
}
