// Stand-in for Unity's player, which loads the plug-in; not in the jar.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
