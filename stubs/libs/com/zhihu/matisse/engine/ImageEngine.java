/** Stand-in for Matisse 0.5.x (not served by any registry here): only the members this app calls. */
package com.zhihu.matisse.engine;

/**
 * The loader a picker grid would draw thumbnails with. This stand-in hands picking to the system's
 * own picker, which draws its own thumbnails, so nothing is asked of an engine.
 */
public interface ImageEngine {
}
