package com.dalvebex.tongzhuogame.utils.widget.opdialog;

import android.content.Context;
import android.support.v4.app.Fragment;

/** A panel under the chat input (images, emoticons ...); it reports to the chat that hosts it. */
public class IMOperationDialog extends Fragment {

    /** Implemented by the chat screen that hosts the panels. */
    public interface OperationListener {
        void onOpMenuReport(String text);

        void onOpMenuBlock(String text);

        void onOpMenuDelete(String text);

        void onOpMenuRecall(String text);
    }

    protected OperationListener operationListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OperationListener) {
            operationListener = (OperationListener) getParentFragment();
        } else if (context instanceof OperationListener) {
            operationListener = (OperationListener) context;
        }
    }
}
