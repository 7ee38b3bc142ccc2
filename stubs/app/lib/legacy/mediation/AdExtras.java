// Stand-in for the legacy ads mediation extras marker (Play-services ads NetworkExtras, renamed into this package).
package app.lib.legacy.mediation;

public interface AdExtras {
}
