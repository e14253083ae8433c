/*
 * initComponent builds the Dagger component from the application component and injects the bus and
 * UserRepo. On first creation the activity adds EditProfileFragment with the scroll and mode
 * extras. Each field edit opens askText, and a non-blank answer becomes a UserRepo update. save
 * runs that update through the scheduler helper and stores the returned Self with
 * AppLike.updateBasicInfo. Only after that does it post the event, tagged with a type number. Any
 * failure shows the sensitive-content toast.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.SelfUpdateParam;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.di.DaggerEditProfileComponentBuilder;
import com.dalvebex.tongzhuogame.ui.edit_profile.di.EditProfileComponentBuilder;
import com.dalvebex.tongzhuogame.ui.edit_profile.entity.SelfUpdateParamEvent;
import com.dalvebex.tongzhuogame.ui.edit_profile.location.LocationInfo;
import com.ishumei.smantifraud.SmAntiFraud;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

/**
 * Hosts EditProfileFragment and edits the fields it hands over (name, signature, place) in a text
 * dialog; each saved field is posted as a SelfUpdateParamEvent.
 */
public class EditProfileActivity extends BaseTZActivity implements EditProfileController,
        HasComponent<EditProfileComponentBuilder> {

    @Inject
    EventBus eventBus;
    @Inject
    UserRepo userRepo;

    /**
     * Built once in initComponent and returned by getComponent to anything that looks this
     * activity up as a HasComponent.
     */
    private EditProfileComponentBuilder component;

    /** mode: EditProfileFragment.MODE_*. */
    public static Intent getInstanse(Context context, boolean autoScrollBottom, int mode) {
        // Read back in onCreate; missing extras default to false and 0.
        return new Intent(context, EditProfileActivity.class)
                .putExtra("mAutoScrollBottom", autoScrollBottom).putExtra("mode", mode);
    }

    @Override
    protected void initComponent() {
        component = DaggerEditProfileComponentBuilder.builder().applicationComponent(getApplicationComponent()).build();
        // Fills eventBus and userRepo; both stay null until this runs.
        component.inject(this);
    }

    @Override
    public EditProfileComponentBuilder getComponent() {
        return component;
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // No bus is given to the base class; events are still posted on the injected eventBus.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, where the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, EditProfileFragment.newInstance(
                    getIntent().getBooleanExtra("mAutoScrollBottom", false), getIntent().getIntExtra("mode", 0)))
                    .commit();
        }
    }

    /**
     * Shows a dialog prefilled with value. OK trims the text and calls onDone only when something
     * is left, so blank input or Cancel saves nothing.
     */
    private void askText(int title, String value, Action1<String> onDone) {
        EditText input = new EditText(this);
        input.setText(value);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        onDone.call(text);
                    }
                }).show();
    }

    private void save(Observable<Self> update, int type, SelfUpdateParam param) {
        // The new Self is stored before the event is posted, so code that reads AppLike's info in
        // response sees the saved value. Any error, network or otherwise, shows the same
        // sensitive-content toast.
        addSubscription(update.compose(RxUtils.rxSchedulerHelper()).subscribe(self -> {
            AppLike.getInstance().updateBasicInfo(self);
            eventBus.post(new SelfUpdateParamEvent(type, param));
        }, error -> ToastUtils.showError(R.string.edit_profile_content_sensitive_hint)));
    }

    @Override
    public void editUsername() {
        // Prefilled with the current name; type 0 marks a username change in the event, and the
        // latest known location is sent with the update.
        askText(R.string.add_nickname_hint, AppLike.selfName(), name -> save(userRepo.updateUsername(
                AppLike.selfUid(), name, SmAntiFraud.getDeviceId(), AppLike.selfInfo().latest_location()),
                0, SelfUpdateParam.updateUsername(name)));
    }

    @Override
    public void editSignature(String signature) {
        // Prefilled with the signature passed in; type 1 marks a signature change.
        askText(R.string.s9_signature, signature, text -> save(userRepo.updateSignature(
                AppLike.selfUid(), text, SmAntiFraud.getDeviceId(), AppLike.selfInfo().latest_location()),
                1, SelfUpdateParam.updateSignature(text)));
    }

    /** No recorder for the profile's voice can be had here. */
    @Override
    public void editVoice() {
        ToastUtils.show(R.string.s9_voice_unavailable);
    }

    /** The place is typed as "country province city". */
    @Override
    public void updateLocation(LocationInfo location) {
        // Null parts become empty so the join never prints "null"; trim removes the spaces left by
        // empty parts at the ends, e.g. country "A" alone gives "A".
        String current = TextUtils.join(" ", new String[]{nonNull(location.country), nonNull(location.province),
                nonNull(location.city)}).trim();
        askText(R.string.s9_location, current, text -> {
            // Splits on runs of whitespace into at most three parts, and the last keeps any
            // further spaces: "A B C D" gives "A", "B", "C D", while "A" alone leaves province and
            // city empty.
            String[] parts = text.split("\\s+", 3);
            String country = parts[0];
            String province = parts.length > 1 ? parts[1] : "";
            String city = parts.length > 2 ? parts[2] : "";
            // Type 3 marks a location change; unlike the other updates, this one sends no latest
            // location.
            save(userRepo.updateLocation(AppLike.selfUid(), country, province, city, SmAntiFraud.getDeviceId()),
                    3, SelfUpdateParam.updateLocation(country, province, city));
        });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void prefectInfoSuccess() {
        // RESULT_OK tells the caller the info flow finished before this activity closes.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
