/*
 * Entry screen that shows the privacy dialog first and then hands off to SplashActivity. It builds
 * no dependency component, injects nothing and returns no EventBus. Once the stored privacy flag
 * is false, either already or after the user agrees, startMainActivity launches SplashActivity and
 * closes this activity.
 */
package com.dalvebex.tongzhuogame.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.utils.widget.PrivacyTipsDialog;

import org.greenrobot.eventbus.EventBus;

public class NoInjectSplashActivity extends BaseTZActivity {

    @Override
    protected void initComponent() {}

    private void startMainActivity(){
        final Intent intent = getIntent();
        Intent run = new Intent(getApplicationContext(), SplashActivity.class);
        // Only a VIEW action or the custom notify action has its action, data and extras copied
        // across; any other launch starts SplashActivity with a bare intent.
        if (Intent.ACTION_VIEW.equals(intent.getAction())
            || "com.dalvebex.NOTIFY".equals(intent.getAction())) {
            run.setAction(intent.getAction());
            run.setData(intent.getData());
            run.putExtras(intent);
        }
        startActivity(run);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash);
        // A missing flag reads as true, so a fresh install always sees the dialog. Entry then
        // waits for agreement, kept in the store SplashFragment reads.
        if(AppPrefs.getBoolean("USER_PRIVACY", true)) {
            PrivacyTipsDialog dialog = new PrivacyTipsDialog();
            dialog.setOnAgreeListener(() -> {
                AppPrefs.putBoolean("USER_PRIVACY", false);
                startMainActivity();
            });
            dialog.show(getSupportFragmentManager(), "PrivacyTipsDialog");
        }else{
            startMainActivity();
        }
    }

    @Override
    protected void releaseResources() {}

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }
}
