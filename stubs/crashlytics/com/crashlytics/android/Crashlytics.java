// Stand-in for the unavailable Crashlytics SDK (not served by any registry): a kit that records nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
