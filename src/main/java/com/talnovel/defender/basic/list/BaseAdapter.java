package com.talnovel.defender.basic.list;

import com.kk.entity.Entity;

/**
 * this class is directly for {@link ListEntity}
 * 
 */
public abstract class BaseAdapter {

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    public abstract int getCount() ;

    /**
     * Get the data item associated with the specified position in the data
     * set.
     *
     * @param position Position of the item whose data we want within the
     *        adapter's data set.
     * @return The data at the specified position.
     */
    @Deprecated
    public Object getItem(int position) {
        // The default hands back the position itself boxed as an Integer, not a data item;
        // subclasses that need real data must override this.
        return position;
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data
     *        set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Deprecated
    public long getItemId(int position) {
        // The default row id is the position, so ids shift when items are inserted or removed
        // ahead of a row.
        return position;
    }


    /**
     * Get an Entity that displays the data at the specified position in the
     * data set.
     *
     * @param position The position of the item within the adapter's data
     *        set of the item whose entity we want.
     * @param convertView Entity to reuse if possible.
     * @return A Entity corresponding to the data at the specified
     *         position.
     */
    public abstract Entity getEntity(int position, Entity convertView);

    /**
     * @return true if this adapter doesn't contain any data, i.e. getCount() == 0.
     */
    public boolean isEmpty() {
        // Derived only from getCount(), so overriding getCount() is enough to keep this
        // consistent.
        return getCount() == 0;
    }

}
