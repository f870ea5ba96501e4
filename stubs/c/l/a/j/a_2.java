// Stand-in for an unidentifiable library interface that nothing calls.
package c.l.a.j;

public interface a_2 {
}
