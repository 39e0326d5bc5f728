/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.map.interfaces;

/** The addresses of the SDK's map pages; those pages are not here. */
public class DXIndoorMapParams {
    public static String strMapUrl = "";
    public static String strMainUrl = "";
}
