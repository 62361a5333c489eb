/*
 * Holds one static int position shared process-wide, starting at 0.
 */
package com.melbelia.bluetooth.device.manager.classes;

public class AppHelper {

    public static int position = 0;

}
