// Stand-in for the 7moor kefu core's RequestUrl (com.moor.imkf, not served): only the members this app calls.
package com.moor.imkf.requesturl;

/** Which 7moor server group the kefu SDK talks to. The stand-in has no server; it only keeps the choice. */
public final class RequestUrl {
    public static final int Tencent_REQUEST = 1;

    private static int sRequestBasic = Tencent_REQUEST;

    private RequestUrl() {
    }

    public static void setRequestBasic(int requestBasic) {
        sRequestBasic = requestBasic;
    }
}
