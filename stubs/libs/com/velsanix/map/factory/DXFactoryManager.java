/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.map.factory;

/** The map renderer's factory; the renderer is not here. */
public class DXFactoryManager {
}
