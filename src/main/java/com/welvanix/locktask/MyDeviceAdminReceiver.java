/*
 * Adds nothing to DeviceAdminReceiver, so every device-admin broadcast gets the inherited
 * handling.
 */
package com.welvanix.locktask;

import android.app.admin.DeviceAdminReceiver;

public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
}
