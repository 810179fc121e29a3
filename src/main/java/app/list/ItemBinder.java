/*
 * Pairs a data type with its view holder: createViewHolder builds a holder for a parent, and
 * bindViewHolder fills it with one item and its position.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.collections.BaseViewHolder;
import app.collections.FeedHost;

public interface ItemBinder<T, VH extends BaseViewHolder<T>> {

  void bindViewHolder(VH viewHolder, T data, int position);

  VH createViewHolder(LayoutInflater inflater, ViewGroup parent, FeedHost<T> host);
}
