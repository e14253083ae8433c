/*
 * Matisse picker filter that rejects JPEG, PNG, BMP, WEBP or GIF images larger than 4 MB,
 * returning an IncapableCause with a localized message; constraintTypes supplies the types that
 * filter examines.
 */
package com.dalvebex.tongzhuogame.helper;

import android.content.Context;

import com.dalvebex.tongzhuogame.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

public class EmoticonSizeFilter extends Filter {

    // 4 MB
    long maxSize = 2 * 1024 * 1024 * 2;

    @Override
    protected Set<MimeType> constraintTypes() {
        // Built as an anonymous HashSet subclass with an instance initializer, so each call
        // returns a new set.
        return new HashSet<MimeType>() {
            {
                add(MimeType.JPEG);
                add(MimeType.PNG);
                add(MimeType.BMP);
                add(MimeType.WEBP);
                add(MimeType.GIF);
            }
        };
    }

    /**
     * Returns null, meaning no objection, when needFiltering returns false. Only otherwise is the size checked
     * against maxSize.
     */
    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        // Strictly greater: a file of exactly 4194304 bytes is accepted, one byte more is
        // rejected.
        if (item.size > maxSize) {
            return new IncapableCause(0, context.getString(R.string.im_add_emoticon_size_out));
        }
        return null;
    }
}
