// Stand-in for the ads SDK's video controller (Play-services ads, renamed into this package).
package app.lib.platform.core.ads;

public class VideoController {
}
