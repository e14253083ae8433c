/*
 * Keeps its own list of items and draws each as a row whose icon url and title come from the
 * Binder; a tap calls the click action with that row's item. Callers replace the whole list
 * through setItems, since nothing here adds or removes single items.
 */
package com.dalvebex.tongzhuogame.ui.group_list;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * A list of rows (an icon and a title) that hand their item to a click action; the group, search,
 * share and conversation lists of these screens show their items with it.
 */
public class SimpleRowAdapter<T> extends RecyclerView.Adapter<SimpleRowAdapter.RowHolder> {

    /** Tells a row's icon url and title. */
    public interface Binder<T> {
        String icon(T item);

        CharSequence title(T item);
    }

    private final List<T> items = new ArrayList<>();
    private final Binder<T> binder;
    private final Action1<T> onClick;

    public SimpleRowAdapter(Binder<T> binder, Action1<T> onClick) {
        this.binder = binder;
        this.onClick = onClick;
    }

    public void setItems(List<T> newItems) {
        // Clearing and then adding copies the elements, so later changes to the caller's list are
        // not seen until setItems is called again; notifyDataSetChanged redraws every row.
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.s10_item_simple_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        T item = items.get(position);
        String icon = binder.icon(item);
        // A recycled holder may have shown an icon before, so visibility is set both ways; an
        // empty or null url hides the icon and skips loading it.
        holder.icon.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(icon)) {
            holder.icon.setImageURI(Uri.parse(icon));
        }
        holder.title.setText(binder.title(item));
        // The listener is set again on each bind so that a recycled row reports its current item.
        holder.itemView.setOnClickListener(v -> onClick.call(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final TextView title;

        RowHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.mRowIcon);
            title = view.findViewById(R.id.mRowTitle);
        }
    }
}
