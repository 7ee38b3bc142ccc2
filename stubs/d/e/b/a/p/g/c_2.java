// Stand-in for a Play-services result interface (R8 name d.e.b.a.p.g.c_2); the app adds no members to it.
package d.e.b.a.p.g;

public interface c_2 {
}
