/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.map.fragment;

/** Arguments of a map page's activation. */
public class DXBaseFragmentArgs {
}
