/*
 * Lets Unity code pin the current activity in Android lock task mode and release it, reporting the
 * outcome as a string prefixed "info:" or "error:" instead of throwing. startLock reads
 * UnityPlayer.currentActivity. In device-owner mode it allow-lists the activity's own package
 * through the admin receiver before starting; otherwise it starts directly. stopLock acts on the
 * same current activity.
 */
package com.welvanix.locktask;

import android.app.Activity;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class LockTask extends Application {
    private static final String TAG = "LockTask";
    private static volatile LockTask _instance;

    /**
     * Double-checked locking on the volatile field means at most one instance is created even with
     * concurrent callers; the instance is built with new, not by the framework.
     */
    public static LockTask getInstance() {
        if (_instance == null) {
            synchronized (LockTask.class) {
                if (_instance == null) {
                    _instance = new LockTask();
                }
            }
        }
        return _instance;
    }

    public String startLock(boolean isDeviceOwner) {
        Activity activity = UnityPlayer.currentActivity;

        // With no current activity nothing is attempted, yet success is still reported.
        if (activity != null) {
            // The DevicePolicyManager is responsible for enforcing mobile device management (MDM)
            // policies, which can be set only by the current device owner (app)
            DevicePolicyManager devicePolicyManager = (DevicePolicyManager)
                    activity.getSystemService(Context.DEVICE_POLICY_SERVICE);

            // Check permissions
            try {
                if (isDeviceOwner) {
                    if (devicePolicyManager.isDeviceOwnerApp(activity.getPackageName())) {
                        // Only this app's own package is allow-listed, so lock task mode can start
                        // without a user prompt.
                        String[] packages = {activity.getPackageName()};
                        devicePolicyManager.setLockTaskPackages(
                                new ComponentName(
                                        activity,
                                        MyDeviceAdminReceiver.class),
                                packages);

                        activity.startLockTask();
                    } else {
                        return "error: App is not the device owner, cannot start lock task mode.";
                    }
                } else {
                    // Prompts the user on start
                    activity.startLockTask();
                }
            } catch (Exception e) {
                // Any exception thrown by the policy or lock calls is turned into an error string
                // carrying its message.
                return "error: Error in starting lock mode: " + e.getMessage();
            }

        }
        return "info: Success";
    }

    public String stopLock() {
        Activity activity = UnityPlayer.currentActivity;

        // As in startLock, a missing activity skips the call and still returns success.
        if (activity != null) {
            try {
                activity.stopLockTask();
            } catch (Exception e) {
                return "error: Error stopping lock task: " + e.getMessage();
            }
        }
        return "info: Success";
    }
}
