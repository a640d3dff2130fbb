// Stand-in for the Crashlytics kit (shrunk name com.b.a.h): reports nothing.
package com.b.a;

public class h {
}
