// Stand-in for the 7moor kefu SDK's ChatRowType (com.m7.imkfsdk, not served): only the members this app calls.
package com.m7.imkfsdk.chat.chatrow;

/** Kinds of chat rows. */
public enum ChatRowType {
    TAB_QUESTION_UNKNOWN
}
