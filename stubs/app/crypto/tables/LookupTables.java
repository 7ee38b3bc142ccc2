// Stand-in for the soft-token SDK's table set handed to its table cipher (renamed into this package); the
// cipher's tables themselves live in app.codec.tables.ByteTableCache.
package app.crypto.tables;

public class LookupTables {
}
