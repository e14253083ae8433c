/*
 * Matisse filter that limits the picker to JPEG, PNG, BMP and WEBP and refuses any of those larger
 * than 10 MB.
 */
package com.dalvebex.tongzhuogame.helper;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.EnumSet;
import java.util.Set;

/** Lets the picker offer still images of at most 10 MB. */
public class MatisseImageFilter extends Filter {

    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; a file of 10,485,761 bytes is refused.
     */
    private static final long MAX_SIZE = 10L * 1024 * 1024;

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items that needFiltering does not select, and items at or under the limit, pass with a
        // null cause.
        if (!needFiltering(context, item) || item.size <= MAX_SIZE) {
            return null;
        }
        return new IncapableCause(0, "The image is larger than 10 MB");
    }
}
