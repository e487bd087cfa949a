/*
 * Runs one play scenario set by the owner and isDeviceOwner system properties, each false unless
 * true, and prints its result lines.
 */
package com.welvanix.locktask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        System.out.println(LockTaskTest.play(
                Boolean.getBoolean("owner"), Boolean.getBoolean("isDeviceOwner")));
    }
}
