// Stand-in for the ads SDK's mediation adapter type (obfuscated name com.google.a.a.a.a_2), the source the
// first commit's com.google.a.a.a.b and c hand to their listeners. A plain stand-in: nothing here shows ads.
package com.google.a.a.a;

public interface a_2 {
}
