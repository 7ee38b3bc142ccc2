/*
 * Empty marker interface with no methods; implementing it adds only a type.
 */
package app.stream.query2;

public interface QueryMarker
{
}
