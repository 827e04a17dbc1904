// Stand-in for a purchase's details (obfuscated as c.b.a.a.a.k); nothing in it is read.
package c.b.a.a.a;

public class k {
}
