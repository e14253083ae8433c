/*
 * Base fragment that inflates a title-and-text screen filled from its argument Bundle, and
 * registers on the app-wide EventBus from onStart to onStop so subclass @Subscribe methods run
 * only while it is started. withText sets the arguments before the fragment is added; subclasses
 * rewrite the text line later through textView.
 */
package com.dalvebex.tongzhuogame.ui.game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * A game page that shows its title and a line of text, and hears the app's events while it is
 * started. The battle, challenge and rank screens are built on it.
 */
public class SimpleGameFragment extends Fragment {
    protected static final String ARG_TITLE = "title";
    protected static final String ARG_TEXT = "text";

    /**
     * Set in onCreateView and kept so subclasses can rewrite the text line after loading or on
     * events; null until the view exists.
     */
    protected TextView textView;

    /**
     * Replaces any earlier arguments with a new Bundle and returns the same fragment typed as its
     * subclass, so calls chain, as withKind does.
     */
    public static <F extends SimpleGameFragment> F withText(F fragment, String title, String text) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    protected EventBus eventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.s7b_simple_screen, container, false);
        // A fragment created without withText reads from an empty Bundle, so both getString calls
        // return null rather than failing on a null Bundle.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.mTitle)).setText(args.getString(ARG_TITLE));
        textView = (TextView) view.findViewById(R.id.mText);
        textView.setText(args.getString(ARG_TEXT));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            if (!eventBus().isRegistered(this)) eventBus().register(this);
        } catch (EventBusException noSubscriber) {
            // a page without @Subscribe methods hears nothing
        }
    }

    @Override
    public void onStop() {
        eventBus().unregister(this);
        super.onStop();
    }
}
