// Stand-in for the Fabric SDK's kit base type, which no registry serves here: anything handed to
// Fabric.with(...) is a Kit.
package io.fabric.sdk.android;

public abstract class Kit {
}
