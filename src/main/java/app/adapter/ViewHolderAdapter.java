/*
 * Lets a caller create VH holders and bind T items into them.
 */
package app.adapter;

import android.view.ViewGroup;

public interface ViewHolderAdapter<T, VH> {
    public VH onCreateViewHolder(ViewGroup parent, int viewType);

    public void onBindViewHolder(VH holder, T item, int position, int viewType);
}
