// Stand-in for the 7moor kefu SDK's OnRequestCallback (com.m7.imkfsdk, not served): only the members this app calls.
package com.m7.imkfsdk.utils.permission.callback;

/** Called once all the requested permissions are granted. */
public interface OnRequestCallback {
    void requestSuccess();
}
