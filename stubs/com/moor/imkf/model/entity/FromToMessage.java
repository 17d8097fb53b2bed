// Stand-in for the 7moor kefu core's FromToMessage (com.moor.imkf, not served): only the members this app uses
// (none: it is only a parameter type of the chat rows).
package com.moor.imkf.model.entity;

/** One chat message. */
public class FromToMessage {
}
