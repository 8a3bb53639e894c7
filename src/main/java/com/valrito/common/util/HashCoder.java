/*
 * Wraps a key array so that two wrappers compare, hash and print by the keys' contents, recursing
 * into nested Object arrays. The hash is built lazily on the first hashCode call and cached in a
 * field. Equality and printing walk the arrays on every call.
 */
package com.valrito.common.util;

/**
 * Computes hash code, equality and string form from a list of keys,
 * descending into nested arrays.
 */
public class HashCoder {

    /**
     * Zero means not yet computed, so a key set whose hash is 0 is recomputed on every call, with
     * the same result.
     */
    private int mHash = 0;
    private final Object[] mKeys;

    /**
     * Constructor
     * @param keys  array of keys
     */
    public HashCoder(Object... keys) {
        mKeys = keys;
    }

      @Override
      public int hashCode() {
          if (mHash == 0)
              hash(mKeys);
          return mHash;
      }

    private void hash(Object[] array) {
        for (Object o : array) {
            // Nested arrays fold into the same running hash, so keys (a, [b]) and (a, b) hash
            // alike, although equals tells them apart.
            if (o instanceof Object[])
                hash((Object[]) o);
            else
                hash(o);
        }
    }

    private void hash(Object o) {
        // A null key adds 1, so keys (null) give 31*0+1 = 1.
        mHash = 31 * mHash + (o != null ? o.hashCode() : 1);
    }

      @Override
      public boolean equals(Object obj) {
          if (obj instanceof HashCoder) {
              HashCoder hc = (HashCoder) obj;
              return equalsArrays(mKeys, hc.mKeys);
          }
          return false;
      }

    boolean equalsArrays(Object[] left, Object[] right) {

        if (left.length != right.length) return false;

        Object o1, o2;
        for (int i = 0; i < left.length; i++) {
            o1 = left[i];
            o2 = right[i];
            // Identical references, including two nulls, skip straight to the next element.
            if (o1 != o2) {
                if (o1 == null || o2 == null)
                    return false;
                if (o1 instanceof Object[]) {
                    // An array matches only another array with equal contents, compared element by
                    // element rather than by the array's own equals.
                    if (!(o2 instanceof Object[]) || !equalsArrays((Object[]) o1, (Object[]) o2))
                        return false;
                }
                else {
                    if (!o1.equals(o2))
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return toString(mKeys, new StringBuilder()).toString();

    }

    /**
     * Nested arrays print as bracketed groups, so keys ("a", [1, 2]) print as [a, [1, 2]].
     */
    private StringBuilder toString(Object[] array, StringBuilder builder) {
        builder.append('[');
        for (int i = 0; i < array.length; i++) {
            if (i > 0) builder.append(", ");
            Object o = array[i];
            if (o instanceof Object[])
                toString((Object[]) o, builder);
            else
                builder.append(o);
        }
        return builder.append(']');
    }
}
