package app.collections

import java.util.Arrays

/**
 * Shared by every call on an empty collection, so the same instance is returned each time.
 */
@JvmField
internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

internal fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    // The size is only an estimate; the iterator decides the real count, so an empty iterator
    // still yields the shared empty array.
    val it = iterator()
    if (!it.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = it.next()

        // Check if we've filled the array
        if (i >= result.size) {
            // Array is full. Might be complete or else might have more elements.
            if (!it.hasNext()) {
                // Our guess as to the size of the array was exactly right!
                // Just return the result we have.
                return result
            }
            // We know that the result can contain SOME more elements,
            // but we don't know how many. Guess "3/2 + 1" as the total length.
            var newSize = i * 3 + 1 ushr 1
            // The unsigned shift keeps (3i+1)/2 exact while 3i+1 fits in 32 unsigned bits (i=10
            // gives 15). Past that the wrapped result drops to i or below, so growth is capped at
            // Int.MAX_VALUE - 2.
            if (newSize <= i) {
                // handle overflow
                if (i >= Int.MAX_VALUE - 2) {
                    // Already at the cap, so no larger array can be made.
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            // The copy keeps the filled slots and pads the rest with nulls.
            result = Arrays.copyOf(result, newSize)
        } else if (!it.hasNext()) {
            // We've reached the end of all the elements. Just copy the elements we've collected
            // into a correctly sized array.
            return Arrays.copyOf(result, i)
        }
    }
}

internal fun Collection<*>.toArray(array: Array<Any?>?): Array<Any?> {
    // A null array is rejected before anything else, even for an empty collection.
    if (array == null) {
        throw NullPointerException()
    }
    val size = this.size
    if (size == 0) {
        // Mark the end of the (empty) content in the given array
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    // Use the given array if it is large enough, else create one of the same component type
    var r: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // Reflection keeps the caller's runtime component type, which Array<Any?> does not carry.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        r[i++] = it.next()
        // Check if we've filled the array
        if (i >= r.size) {
            // Array is full. Might be complete or else have more elements.
            if (!it.hasNext()) {
                // When the given array is filled exactly, it is returned with no null marker.
                return r
            }
            // We know that the result can contain SOME more elements,
            // but we don't know how many. Guess "3/2 + 1" as the total length.
            var cur = i * 3 + 1 ushr 1
            if (cur <= i) {
                // handle overflow
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                cur = Int.MAX_VALUE - 2
            }
            // Arrays.copyOf keeps the runtime component type of r.
            r = Arrays.copyOf(r, cur)
        } else if (!it.hasNext()) {
            // We've reached the end of all the elements.
            if (r === array) {
                // Here i < array.size, so the slot after the last element is nulled to mark the
                // end. Slots beyond it keep their old contents.
                array[i] = null
                return array
            }
            // r was allocated or grown here, so it is trimmed to the element count.
            return Arrays.copyOf(r, i)
        }
    }
}
