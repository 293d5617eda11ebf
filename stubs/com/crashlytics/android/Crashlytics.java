// Stand-in for the Crashlytics crash reporter kit: a plain kit object that the start-up hands to the
// kit registry (Fabric).
package com.crashlytics.android;

public class Crashlytics {
}
