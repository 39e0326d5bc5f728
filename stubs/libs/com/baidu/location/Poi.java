/** Stand-in for the Baidu location SDK (not served by any registry here): only the members this app calls. */
package com.baidu.location;

/** A place near a location fix. */
public class Poi {
    private final String id;
    private final String name;
    private final double rank;

    public Poi(String id, String name, double rank) {
        this.id = id;
        this.name = name;
        this.rank = rank;
    }

    public String getName() {
        return name;
    }
}
