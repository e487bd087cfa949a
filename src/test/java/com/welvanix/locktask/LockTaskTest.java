/*
 * Robolectric tests for LockTask, driven as Unity would drive it, through
 * UnityPlayer.currentActivity. play builds an activity, optionally makes the app device owner,
 * then calls startLock and stopLock in that order. It records each call's result with the lock
 * task mode state read right after it. The policy manager stays in a static field, so tests can
 * read its lock task packages after play returns.
 */
package com.welvanix.locktask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockTaskTest {
    private static DevicePolicyManager dpm;

    /** Plays Unity and the device: both calls, each with the mode after it. */
    static String play(boolean owner, boolean isDeviceOwner) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dpm = activity.getSystemService(DevicePolicyManager.class);
        // Resolves this package's receiver for the admin-enabled broadcast and registers its
        // component as device owner on the shadow manager.
        if (owner) { // as dpm set-device-owner does
            Intent enabled = new Intent("android.app.action.DEVICE_ADMIN_ENABLED")
                    .setPackage(activity.getPackageName());
            shadowOf(dpm).setDeviceOwner(new DeviceAdminInfo(activity, activity.getPackageManager()
                    .queryBroadcastReceivers(enabled, PackageManager.GET_META_DATA).get(0))
                    .getComponent());
        }
        UnityPlayer.currentActivity = activity;
        LockTask lockTask = LockTask.getInstance();
        ActivityManager am = activity.getSystemService(ActivityManager.class);
        // getLockTaskModeState gives 0 for none, 1 for locked and 2 for pinned.
        String started = lockTask.startLock(isDeviceOwner) + " (mode " + am.getLockTaskModeState();
        return started + ")\n" + lockTask.stopLock() + " (mode " + am.getLockTaskModeState() + ")";
    }

    @Test
    public void ownerLocksItsOwnPackageAloneThenStops() throws Exception {
        // As owner, start locks (mode 1) and stop returns to mode 0.
        assertEquals("info: Success (mode 1)\ninfo: Success (mode 0)", play(true, true));
        // Only the app's own package ends up allowlisted.
        assertArrayEquals(new String[] {"com.welvanix.locktask"},
                dpm.getLockTaskPackages(dpm.getDeviceOwnerComponentOnAnyUser()));
    }

    @Test
    public void notOwnerIsRefusedButScreenPinningLocks() throws Exception {
        // Claiming ownership without holding it is refused and leaves mode 0, yet stop still
        // reports success.
        assertEquals("error: App is not the device owner, cannot start lock task mode. (mode 0)\n"
                + "info: Success (mode 0)", play(false, true));
        // Without the ownership claim, the same run reaches mode 1 and then returns to 0.
        assertEquals("info: Success (mode 1)\ninfo: Success (mode 0)", play(false, false));
    }
}
