package com.welvanix.locktask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: prints LockTaskTest.play for -Downer and -DisDeviceOwner. */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    @Test
    public void run() throws Exception {
        System.out.println(LockTaskTest.play(
                Boolean.getBoolean("owner"), Boolean.getBoolean("isDeviceOwner")));
    }
}
