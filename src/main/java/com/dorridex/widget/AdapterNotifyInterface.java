/*
 * Declares three callbacks for refreshing an adapter: the whole data set, or one changed or
 * removed position.
 */
package com.dorridex.widget;

/**
 * Lets other code refresh an adapter. Positions are adapter positions.
 */
public interface AdapterNotifyInterface {

    void adapternotifyDataChange();

    void adapternotifyItemChanged(int pos);

    void adapternotifyItemRemoved(int pos);
}
