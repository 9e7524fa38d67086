// Stand-in for the unavailable Fabric SDK (not served by any registry): with() starts no kit and
// reports nothing anywhere (no network).
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
