/*
 * Stores booleans in a growable primitive array behind a List-style API that boxes values on the
 * way out and unboxes them on the way in. The fields values and size are the shared state: only
 * the first size slots are live, and the rest is spare capacity. Every mutator calls ensureMutable
 * first. The shifting and bulk mutators also bump the parent's modCount. Single-element growth is
 * to about one and a half times plus one, while addAll grows to exactly the combined count.
 * Equality and hashing look only at the live prefix, so spare capacity never changes them.
 */
package com.google.android.gms.compat;

import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class BooleanArrayList extends AbstractProtoList
        implements RandomAccess, BooleanValue {
    /**
     * Backing storage; slots from size up to values.length are unused capacity.
     */
    public boolean[] values;
    public int size;

    static {
        // Builds a zero-length instance with the mutable flag false and discards the result.
        new BooleanArrayList(new boolean[0], 0, false);
    }

    public BooleanArrayList() {
        // Starts with room for 10 values and marks the list mutable.
        this(new boolean[10], 0, true);
    }

    /**
     * Takes the array as storage without copying it, so i must not exceed zArr.length and the
     * caller shares the array.
     */
    public BooleanArrayList(boolean[] zArr, int i, boolean z) {
        super(z);
        this.values = zArr;
        this.size = i;
    }

    @Override
    public final boolean add(Object obj) {
        // The cast and unboxing throw ClassCastException for a non-Boolean and
        // NullPointerException for null.
        addBoolean((Boolean) obj);
        return true;
    }

    public final void addBoolean(boolean z) {
        ensureMutable();
        int i = this.size;
        boolean[] zArr = this.values;
        if (i == zArr.length) {
            // Growth example: a full array of 10 becomes 10*3/2+1 = 16. A zero-length array
            // becomes length 1, so even an empty backing array can grow.
            boolean[] grown = new boolean[i * 3 / 2 + 1];
            System.arraycopy(zArr, 0, grown, 0, i);
            this.values = grown;
        }
        this.values[this.size++] = z;
    }

    @Override
    public final boolean contains(Object obj) {
        // A search that indexOf misses, including one for null or a non-Boolean, reports false.
        return indexOf(obj) != -1;
    }

    @Override
    public final Object get(int i) {
        ensureIndexValid(i);
        // The index is checked against size rather than capacity, so stale slots past the end
        // can't be read.
        return Boolean.valueOf(this.values[i]);
    }

    @Override
    public final int indexOf(Object obj) {
        // Null and non-Boolean arguments can never match, so they give -1 without scanning.
        if (!(obj instanceof Boolean)) {
            return -1;
        }
        boolean booleanValue = ((Boolean) obj).booleanValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (this.values[i2] == booleanValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final void add(int i, Object obj) {
        boolean booleanValue = (Boolean) obj;
        ensureMutable();
        // Valid positions run from 0 to size inclusive; i == size appends at the end.
        if (i >= 0) {
            int i2 = this.size;
            if (i <= i2) {
                int next = i + 1;
                boolean[] zArr = this.values;
                if (i2 < zArr.length) {
                    // When there is spare room, the tail shifts right by one in place to open slot
                    // i.
                    System.arraycopy(zArr, i, zArr, next, i2 - i);
                } else {
                    // When full, the tail is copied into the larger array with a one-slot gap.
                    // Example: size 10, insert at 3 gives a new length of 16, with 0..2 copied as
                    // is and 3..9 moved to 4..10.
                    boolean[] grown = new boolean[i2 * 3 / 2 + 1];
                    System.arraycopy(zArr, 0, grown, 0, i);
                    System.arraycopy(this.values, i, grown, next, this.size - i);
                    this.values = grown;
                }
                this.values[i] = booleanValue;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Objects.requireNonNull(collection);
        // Any other collection type goes through the parent's general addAll.
        if (!(collection instanceof BooleanArrayList)) {
            return super.addAll(collection);
        }
        BooleanArrayList booleanArrayList = (BooleanArrayList) collection;
        int i = booleanArrayList.size;
        // Adding an empty list changes nothing and reports false.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // Guards the int sum: if size plus the incoming count would pass Integer.MAX_VALUE, no
        // array could hold it.
        if (Integer.MAX_VALUE - i2 < i) {
            throw new OutOfMemoryError();
        }
        int i3 = i2 + i;
        if (i3 > this.values.length) {
            // Grows to exactly the combined count, with no spare room.
            this.values = Arrays.copyOf(this.values, i3);
        }
        System.arraycopy(booleanArrayList.values, 0, this.values, this.size, booleanArrayList.size);
        this.size = i3;
        this.modCount++;
        return true;
    }

    @Override
    public final ProtoList copyWithCapacity(int i) {
        // The new capacity must hold every current element.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        // The copy is mutable and owns its own array, padded with false up to capacity i.
        return new BooleanArrayList(Arrays.copyOf(this.values, i), this.size, true);
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        ensureIndexValid(i);
        boolean[] zArr = this.values;
        boolean z = zArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; otherwise the tail slides left by one.
        if (i < i2 - 1) {
            System.arraycopy(zArr, i + 1, zArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Boolean.valueOf(z);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        // Rejects a reversed range, then slides the tail down. Example: size 8, range [2,5) copies
        // 3 elements from index 5 to index 2 and leaves size 5.
        if (i2 < i) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        boolean[] zArr = this.values;
        System.arraycopy(zArr, i2, zArr, i, this.size - i2);
        this.size -= i2 - i;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        // Replaces a value in place, so size and modCount are unchanged; the old value is
        // returned.
        boolean booleanValue = (Boolean) obj;
        ensureMutable();
        ensureIndexValid(i);
        boolean[] zArr = this.values;
        boolean z = zArr[i];
        zArr[i] = booleanValue;
        return Boolean.valueOf(z);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Other list types are compared by the parent's element-wise equality.
        if (!(obj instanceof BooleanArrayList)) {
            return super.equals(obj);
        }
        BooleanArrayList booleanArrayList = (BooleanArrayList) obj;
        if (this.size != booleanArrayList.size) {
            return false;
        }
        boolean[] zArr = booleanArrayList.values;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != zArr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Same 31-multiplier fold as List.hashCode, with ProtoUtil.hashBoolean applied to each
            // live element.
            i = (i * 31) + ProtoUtil.hashBoolean(this.values[i2]);
        }
        return i;
    }

    public final String outOfBoundsMessage(int i) {
        return "Index:" + i + ", Size:" + this.size;
    }

    /**
     * A valid index lies in 0..size-1, so any index is rejected on an empty list.
     */
    public final void ensureIndexValid(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }
}
