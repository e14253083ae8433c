/*
 * Previews a picture from a local file path and lets the user save it as an emoticon. One tap adds
 * it to EmoticonCache, gives the outcome to the caller as a boolean extra, and closes the screen.
 */
package com.dalvebex.tongzhuogame.ui.add_emoticon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon.EmoticonCache;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a picked picture and adds it to the user's emoticons. The result's "result" is true when
 * it was added. Extra: "mFilePath".
 */
public class AddEmoticonActivity extends BaseTZActivity {

    String mFilePath;

    public static Intent getInstanse(Context context, String filePath) {
        return AddEmoticonActivityAutoBundle.builder(filePath).createIntent(context);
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
        AddEmoticonActivityAutoBundle.bind(this, getIntent());
        setContentView(R.layout.s10_activity_emoticon_preview);
        String uri = Uri.fromFile(new File(mFilePath)).toString();
        ((SimpleDraweeView) findViewById(R.id.mEmoticonImage)).setImageURI(Uri.parse(uri));
        findViewById(R.id.mAddBtn).setOnClickListener(v -> {
            // add returns a boolean. When it is false, a toast shows the im_add_emoticon_had_same
            // message.
            boolean added = new EmoticonCache(this, getApplicationComponent().gson()).add(uri);
            if (!added) {
                ToastUtils.show(R.string.im_add_emoticon_had_same);
            }
            // The result is RESULT_OK even when nothing was added, so callers must read the
            // "result" extra rather than the result code.
            setResult(RESULT_OK, new Intent().putExtra("result", added));
            finish();
        });
    }
}
