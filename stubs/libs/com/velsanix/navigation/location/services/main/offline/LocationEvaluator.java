/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.navigation.location.services.main.offline;

/** The SDK's map matching is not here: points are not matched. */
public class LocationEvaluator {
    public static void matchLocationPoint(double longitude, double latitude, int z, float heading) {
    }
}
