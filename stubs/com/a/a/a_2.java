// Stand-in for the crash reporter kit (Crashlytics, obfuscated as com.a.a.a_2): a plain kit object that
// the start-up hands to the kit registry b.a.a.a.f.
package com.a.a;

public class a_2 {
}
