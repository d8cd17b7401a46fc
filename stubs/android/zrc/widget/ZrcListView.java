/*
 * Stand-in for the Zrc pull-to-refresh list (zrc.widget.ZrcListView): only a ListView, which is all
 * that common.baidu.DoubleClick2TopController (its only user) calls on it.
 */
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ZrcListView extends ListView {

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
