package com.dalvebex.tongzhuogame.ui.view_big_image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.ImageRecallEvent;
import com.dalvebex.tongzhuogame.ui.view_big_image.entity.FeatureData;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Pages through pictures; a tap closes, the delete button (when editable) removes the shown one. */
public class ViewMultiImageFragment extends BaseTZFragment {

    private ArrayList<String> images;
    private ViewPager pager;

    public static ViewMultiImageFragment newInstance(FeatureData data, boolean editable) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putBoolean("editable", editable);
        ViewMultiImageFragment fragment = new ViewMultiImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_multi_image;
    }

    @Override
    protected void injectDependencies() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        FeatureData data = (FeatureData) getArguments().getSerializable("data");
        images = new ArrayList<>(data.images());
        pager = view.findViewById(R.id.mViewPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                return v == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                String path = images.get(position);
                image.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
                image.setOnClickListener(v -> close());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(data.position());
        View delete = view.findViewById(R.id.mDelete);
        delete.setVisibility(getArguments().getBoolean("editable") ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            if (!images.isEmpty()) {
                images.remove(pager.getCurrentItem());
                pager.getAdapter().notifyDataSetChanged();
                getActivity().setResult(Activity.RESULT_OK,
                        new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(images)));
            }
            if (images.isEmpty()) {
                close();
            }
        });
    }

    private void close() {
        if (getArguments().getBoolean("editable")) {
            getActivity().setResult(Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, images));
        }
        getActivity().finish();
    }

    /** A recalled chat picture may not be shown any more. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRecall(ImageRecallEvent event) {
        getActivity().finish();
    }
}
