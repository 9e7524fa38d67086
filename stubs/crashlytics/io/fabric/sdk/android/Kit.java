// Stand-in for the unavailable Fabric SDK (not served by any registry): the kit type Fabric.with takes.
package io.fabric.sdk.android;

public abstract class Kit {
}
