/** Stand-in for ShareSDK (not served by any registry here): only the members this app calls. */
package cn.sharesdk.framework;

/** A share target. */
public class Platform {
}
