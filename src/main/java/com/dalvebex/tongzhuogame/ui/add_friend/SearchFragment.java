/*
 * A base screen that holds a search bar and shows at most one result. Subclasses supply the query
 * as an Observable, and the icon and title of each row, through the Binder interface. The button,
 * or a searchText given at creation, starts runSearch. runSearch subscribes on the RxUtils
 * schedulers and sends the outcome to show, which switches between a single row and the empty
 * view.
 */
package com.dalvebex.tongzhuogame.ui.add_friend;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * A search box and its result; searchText, when given, is searched at once.
 */
public abstract class SearchFragment<T> extends BaseTZFragment implements SimpleRowAdapter.Binder<T> {

    String searchText;
    private SimpleRowAdapter<T> adapter;
    private View emptyView;

    /**
     * Each item this emits replaces the result. An error of any kind is shown as "nothing found".
     */
    protected abstract Observable<T> search(String text);

    protected abstract void onResultClick(T item);

    protected ApplicationComponent app() {
        return AppLike.getInstance().appComponent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_list;
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        // The fragment is its own row binder, and a tapped row goes to the subclass's
        // onResultClick.
        adapter = new SimpleRowAdapter<>(this, this::onResultClick);
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyView = view.findViewById(R.id.mEmptyTv);
        EditText input = view.findViewById(R.id.mSearchEt);
        // The search bar is made visible here, because the shared s10_list layout is also used
        // without it.
        view.findViewById(R.id.mSearchBar).setVisibility(View.VISIBLE);
        input.setText(searchText);
        // The input is trimmed, so a query of spaces only is treated as empty and ignored.
        view.findViewById(R.id.mSearchBtn).setOnClickListener(v -> runSearch(input.getText().toString().trim()));
        // A searchText that was passed in runs at once, without waiting for the button.
        if (!TextUtils.isEmpty(searchText)) {
            runSearch(searchText);
        }
    }

    private void runSearch(String text) {
        // Empty text returns before any request, and the result on screen stays as it is.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Each search adds another subscription. If an Observable emitted several items, each one
        // would replace the row before it.
        addSubscription(search(text)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(item -> show(true, item), error -> show(false, null)));
    }

    private void show(boolean found, T item) {
        // Found gives a list of one row. Not found gives an empty list and shows the empty view.
        adapter.setItems(found ? Collections.singletonList(item) : Collections.emptyList());
        emptyView.setVisibility(found ? View.GONE : View.VISIBLE);
    }
}
