/*
 * Declares an empty public class with no fields or methods.
 */
package cn.drarodex.masses.common;

public class abc {
}
