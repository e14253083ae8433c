package com.dalvebex.tongzhuogame.ui.view_big_image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.entity.FeatureData;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one picture (uri) or pages through several (data). An editable viewer can remove
 * pictures; the ones left come back as the result, under Matisse's selection extra.
 */
public class ViewBigImageActivity extends BaseTZActivity {

    public static Intent getInstanse(Context context, Uri uri, FeatureData data, boolean editable) {
        if (data == null) {
            data = FeatureData.builder().images(uri == null ? new ArrayList<>()
                    : Collections.singletonList(uri.toString())).build();
        }
        return new Intent(context, ViewBigImageActivity.class).putExtra("data", data).putExtra("editable", editable);
    }

    @Override
    protected void initComponent() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, ViewMultiImageFragment.newInstance(
                    (FeatureData) getIntent().getSerializableExtra("data"),
                    getIntent().getBooleanExtra("editable", false))).commit();
        }
    }
}
