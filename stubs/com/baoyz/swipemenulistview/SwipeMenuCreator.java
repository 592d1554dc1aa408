// Stand-in for SwipeMenuListView's menu creator.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
