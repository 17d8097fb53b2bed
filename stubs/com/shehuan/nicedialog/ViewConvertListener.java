// Stand-in for NiceDialog's ViewConvertListener (com.shehuan.nicedialog, not served): only the members this app calls.
package com.shehuan.nicedialog;

/** Fills in a NiceDialog's views once its layout is inflated. */
public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
