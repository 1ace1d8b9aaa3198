/*
 * Stand-in for top.zibin:Luban (not served by any registry): decides per path whether an image is
 * compressed; a path it refuses is handed back unchanged.
 */
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
