/*
 * Shows a message's emoticon full-screen and lets the user save it. The picture shown is the local
 * file when one is given, and otherwise the URL. The value saved is always mUrl. The screen closes
 * after the tap, with a toast telling whether the save worked.
 */
package com.dalvebex.tongzhuogame.ui.add_emoticon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon.EmoticonCache;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Shows an emoticon of a message large, and adds it to the user's emoticons. Extras: "mUrl", and
 * "mFilePath" (the picture a dynamic emoticon ends on), which is shown when set.
 */
public class EmoticonBrowserActivity extends BaseTZActivity {

    String mUrl;
    String mFilePath;

    public static Intent getInstanse(Context context, String url, String filePath) {
        return EmoticonBrowserActivityAutoBundle.builder(url, filePath).createIntent(context);
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EmoticonBrowserActivityAutoBundle.bind(this, getIntent());
        setContentView(R.layout.s10_activity_emoticon_preview);
        // The local file is preferred for display. mUrl is used only when mFilePath is null or
        // empty.
        String shown = TextUtils.isEmpty(mFilePath) ? mUrl : mFilePath;
        // If both extras are empty, no image is set, but the add button is still wired.
        if (!TextUtils.isEmpty(shown)) {
            ((SimpleDraweeView) findViewById(R.id.mEmoticonImage)).setImageURI(
                    shown.contains("://") ? Uri.parse(shown) : Uri.fromFile(new File(shown)));
        }
        findViewById(R.id.mAddBtn).setOnClickListener(v -> {
            // This stores mUrl, not the file that may have been shown, so the saved emoticon
            // refers to the remote address.
            boolean added = new EmoticonCache(this, getApplicationComponent().gson()).add(mUrl);
            ToastUtils.show(added ? R.string.im_add_emoticon_success : R.string.im_add_emoticon_had_same);
            // No activity result is set here, unlike AddEmoticonActivity. Callers learn the
            // outcome only from the toast.
            finish();
        });
    }
}
