/*
 * RecyclerView adapter that works for any row ViewBinding. The caller supplies a BindingInflater
 * to create a binding per holder and an OnBindCallback to fill it from an item of type T. The same
 * Callback<G> instance is handed to every bind call, so rows can report results of type G back to
 * one receiver. The adapter owns its own copy of the items and remembers the last removed item so
 * it can be put back once.
 */
package com.midero.goodtv.ui.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

public class GenericVBAdapter<T, VB extends ViewBinding, G> extends RecyclerView.Adapter<GenericVBAdapter.GenericViewHolder<VB>> {
    public final List<T> items = new ArrayList<>();
    public final OnBindCallback<T, VB, G> binder;
    public final BindingInflater<VB> inflater;
    /**
     * Only the most recent removal is kept; a second removeItem overwrites it.
     */
    public T removedItem = null;
    public int removedPosition = -1;
    public final Callback<G> callback;

    public interface Callback<G> {
        public void onResult(G data);
    }

    public interface OnBindCallback<T, VB, G> {
        public void bind(VB binding, T item, int position, Callback<G> callback);
    }

    // 定义一个接口,返回一个ViewBinding type
    public interface BindingInflater<VB> {
        VB inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot);
    }

    public GenericVBAdapter(
            BindingInflater<VB> inflater,
            OnBindCallback<T, VB, G> binder, Callback<G> callback
    ) {
        this.inflater = inflater;
        this.binder = binder;
        this.callback = callback;
    }

    public List<T> getItems() {
        return new ArrayList<>(items);  // 避免外部直接修改原列表
    }

    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(
            @NonNull GenericViewHolder<VB> genericViewHolder,
            int position) {
        final T item = this.items.get(position);
        binder.bind(genericViewHolder.binding, item, position, this.callback); // 傳遞變數
    }

    @NonNull
    @Override
    public GenericViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        VB binding = inflater.inflate(layoutInflater, parent, false);
        return new GenericViewHolder<>(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static public class GenericViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
        public final VB binding;

        public GenericViewHolder(@NonNull VB binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Copies newItems into the adapter's own list, so later changes to the caller's list are not
     * seen; null clears the list. The whole list is then redrawn.
     */
    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();  // 或者使用 DiffUtil
    }

    // 刪除某個位置的 item
    public void removeItem(int position) {
        // Invalid positions are ignored and leave the stored removal untouched.
        if (position >= 0 && position < items.size()) {
            this.removedItem = items.get(position);
            this.removedPosition = position;
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    // 復原被移除的 item
    public void restoreRemovedItem() {
        // Reinserts at the old index and then clears the record, so a second call does nothing.
        // The old index must still be within 0..size: removing position 3 and then calling
        // setItems with two items puts it out of range.
        if (this.removedItem != null && this.removedPosition >= 0) {
            items.add(this.removedPosition, this.removedItem);
            notifyItemInserted(this.removedPosition);
            this.removedItem = null;
            this.removedPosition = -1;
        }
    }
}
