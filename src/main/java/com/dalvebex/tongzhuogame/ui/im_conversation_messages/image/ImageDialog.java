/*
 * A panel of three buttons that only forward to the parent fragment, which must implement
 * ImageDialogListener. onCreateView looks the parent up once and wires the gallery, camera and
 * flash buttons to the three listener methods. The panel does no picking of its own.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.image;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.opdialog.IMOperationDialog;

/**
 * The picture panel of a chat: from the gallery, from the camera, or a flash image.
 */
public class ImageDialog extends IMOperationDialog {

    /**
     * Implemented by the fragment that hosts this panel.
     */
    public interface ImageDialogListener {

        void onOpenImagePicker();

        void onOpenCamera();

        /** Pick pictures to send as flash images. */
        void onVideoPickRequest();
    }

    /**
     * Stores the group flag under "mIsGroup" in the arguments.
     */
    public static ImageDialog newInstance(boolean isGroup) {
        ImageDialog dialog = new ImageDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("mIsGroup", isGroup);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.s10_panel_chat_image, container, false);
        // Casting a parent that lacks the interface throws here, when the view is created. A null
        // parent only fails once a button is clicked.
        ImageDialogListener listener = (ImageDialogListener) getParentFragment();
        view.findViewById(R.id.mGalleryBtn).setOnClickListener(v -> listener.onOpenImagePicker());
        view.findViewById(R.id.mCameraBtn).setOnClickListener(v -> listener.onOpenCamera());
        view.findViewById(R.id.mFlashBtn).setOnClickListener(v -> listener.onVideoPickRequest());
        return view;
    }
}
