/*
 * Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview): builds the menu of a
 * row; SwipeMenuListView calls it once for every row view it makes.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
