/** Stand-in for Luban 1.1.8 (not served by any registry here): only the members this app calls. */
package top.zibin.luban;

/** Says whether the file at a path is to be compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
