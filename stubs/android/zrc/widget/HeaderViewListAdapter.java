/*
 * Stand-in for the Zrc list's header adapter (zrc.widget.HeaderViewListAdapter): the type of an
 * adapter that wraps the data adapter with header rows; DoubleClick2TopController only asks it for
 * the wrapped adapter.
 */
package zrc.widget;

import android.widget.WrapperListAdapter;

public interface HeaderViewListAdapter extends WrapperListAdapter {
}
