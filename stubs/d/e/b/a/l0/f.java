// Stand-in for the Play-services interface DataItem (R8 name d.e.b.a.l0.f); the app calls none of its members.
package d.e.b.a.l0;

public interface f {
}
