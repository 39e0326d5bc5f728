/** Stand-in for the indoor-navigation vendor SDK (not served by any registry here): only the members this app calls. */
package com.velsanix.navigation.location.services.sensors.imu;

/** The motion sensors are a device, which is not here: the heading stays 0. */
public class IMUManager {
    public static float fHeading = 0f;
}
