/*
 * A header contract plus a flag telling whether more data remains.
 */
package ui.refresh;

public interface RefreshFooter extends RefreshHeader {
    boolean setNoMoreData(boolean noMoreData);
}
