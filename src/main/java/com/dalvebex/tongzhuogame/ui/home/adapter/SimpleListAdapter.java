/*
 * Adapts a list of items to RecyclerView rows. Each row's two lines are drawn with the caller's
 * title and detail functions, and the tapped item is passed to the caller's action.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * A two-line list (android's simple_list_item_2) of any items: a title and a detail per item,
 * a click on an item hands it to the listener.
 */
public class SimpleListAdapter<T> extends RecyclerView.Adapter<SimpleListAdapter.Holder> {

    /**
     * The adapter's own copy of the items. setItems replaces the contents, never the list object
     * itself.
     */
    private final List<T> items = new ArrayList<>();
    private final Func1<T, String> title;
    private final Func1<T, String> detail;
    private final Action1<T> onClick;

    public SimpleListAdapter(Func1<T, String> title, Func1<T, String> detail, Action1<T> onClick) {
        this.title = title;
        this.detail = detail;
        this.onClick = onClick;
    }

    public void setItems(List<? extends T> data) {
        items.clear();
        // A null list clears the rows instead of failing.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Changing it directly does not notify the RecyclerView, so use
     * setItems instead.
     */
    public List<T> getItems() {
        return items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        T item = items.get(position);
        holder.text1.setText(title.call(item));
        holder.text2.setText(detail.call(item));
        // The listener is replaced on every bind and captures the item bound at that moment, so a
        // recycled row reports its current item.
        holder.itemView.setOnClickListener(v -> onClick.call(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;

        Holder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews in the platform's simple_list_item_2 layout.
            text1 = itemView.findViewById(android.R.id.text1);
            text2 = itemView.findViewById(android.R.id.text2);
        }
    }
}
