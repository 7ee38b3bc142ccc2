// Stand-in for the ads SDK's banner size type (Play-services ads AdSize, renamed into this package).
package app.lib.platform.core.ads;

public class Connection {
}
