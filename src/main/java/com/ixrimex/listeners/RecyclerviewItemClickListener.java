package com.ixrimex.listeners;

/**
 * Callback for a tap on a RecyclerView row, given that row's position.
 */
public interface RecyclerviewItemClickListener {
    /*item_position is the position of the item in the recyclerview*/
    void recyclerview_item_clicked(int item_position);

}
