/*
 * Holds four nullable text values describing a price and its tax, fixed at construction. equals
 * compares each one null-safely against any TaxInfo through its accessors, and hashCode mixes them
 * in the same order. The values are kept as text, so comparison is exact on characters.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

/**
 * Immutable properties of TaxInfo, with equals, hashCode and toString over all of them.
 */
abstract class $$AutoValue_TaxInfo extends TaxInfo {
    private final String original_price;
    private final String tax_price;
    private final String receive_price;
    private final String tax_txt;

    /**
     * Each argument may be null; nothing is parsed or checked.
     */
    $$AutoValue_TaxInfo(
            @Nullable String original_price,
            @Nullable String tax_price,
            @Nullable String receive_price,
            @Nullable String tax_txt) {
        this.original_price = original_price;
        this.tax_price = tax_price;
        this.receive_price = receive_price;
        this.tax_txt = tax_txt;
    }

    @Nullable
    @Override
    public String original_price() {
        return original_price;
    }

    @Nullable
    @Override
    public String tax_price() {
        return tax_price;
    }

    @Nullable
    @Override
    public String receive_price() {
        return receive_price;
    }

    @Nullable
    @Override
    public String tax_txt() {
        return tax_txt;
    }

    @Override
    public String toString() {
        // Prints absent values as null, in the same order as the fields.
        return "TaxInfo{"
                + "original_price=" + original_price + ", "
                + "tax_price=" + tax_price + ", "
                + "receive_price=" + receive_price + ", "
                + "tax_txt=" + tax_txt
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TaxInfo) {
            TaxInfo that = (TaxInfo) o;
            // String comparison means "1.0" and "1.00" count as different prices.
            return ((this.original_price == null) ? (that.original_price() == null) : this.original_price.equals(that.original_price()))
                    && ((this.tax_price == null) ? (that.tax_price() == null) : this.tax_price.equals(that.tax_price()))
                    && ((this.receive_price == null) ? (that.receive_price() == null) : this.receive_price.equals(that.receive_price()))
                    && ((this.tax_txt == null) ? (that.tax_txt() == null) : this.tax_txt.equals(that.tax_txt()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order; reordering them would change every hash
        // value, though equal objects would still match.
        int h = 1;
        h *= 1000003;
        h ^= (original_price == null) ? 0 : original_price.hashCode();
        h *= 1000003;
        h ^= (tax_price == null) ? 0 : tax_price.hashCode();
        h *= 1000003;
        h ^= (receive_price == null) ? 0 : receive_price.hashCode();
        h *= 1000003;
        h ^= (tax_txt == null) ? 0 : tax_txt.hashCode();
        return h;
    }
}
