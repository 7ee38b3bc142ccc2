// Stand-in for a Cast SDK internal (obfuscated d.e.b.a.a0.df0): the status dispatcher a media channel reports to.
package d.e.b.a.a0;

public interface df0 {
}
