/*
 * Checks CollectionToArrayKt's two toArray forms against collections whose size() is honest or
 * wrong: the result follows what the iterator yields, a result with no elements reuses
 * EMPTY_ARRAY, and a caller's array is filled in place and null-terminated, or replaced by a
 * larger one of the same component type.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {

    /** A collection whose size() reports a different count than its iterator yields. */
    private static AbstractCollection<Object> sized(int reported, Object... items) {
        List<Object> list = Arrays.asList(items);
        // For example, sized(2, 1, 2, 3, 4, 5) claims two elements but iterates five.
        return new AbstractCollection<Object>() {
            @Override public Iterator<Object> iterator() { return list.iterator(); }
            @Override public int size() { return reported; }
        };
    }

    @Test
    public void copiesTheElementsTheIteratorYields() {
        assertArrayEquals(new Object[]{"a", "b"}, CollectionToArrayKt.toArray(Arrays.asList("a", "b")));
        // more elements than size() said: the array grows; fewer: it is trimmed
        assertArrayEquals(new Object[]{1, 2, 3, 4, 5}, CollectionToArrayKt.toArray(sized(2, 1, 2, 3, 4, 5)));
        assertArrayEquals(new Object[]{1}, CollectionToArrayKt.toArray(sized(3, 1)));
        // No elements, although size() claims 2, still returns the shared EMPTY_ARRAY instance
        // rather than a new empty array.
        assertSame(CollectionToArrayKt.EMPTY_ARRAY, CollectionToArrayKt.toArray(sized(2)));
    }

    @Test
    public void fillsAGivenArrayAndMarksTheEnd() {
        Object[] target = {"x", "x", "x", "x"};
        assertSame(target, CollectionToArrayKt.toArray(Arrays.asList("a", "b"), target));
        // Only the slot right after the last element is nulled; the fourth "x" stays, so readers
        // must stop at that null.
        assertArrayEquals(new Object[]{"a", "b", null, "x"}, target);
        // too small: a new array of the caller's component type
        String[] small = new String[1];
        Object[] grown = CollectionToArrayKt.toArray(Arrays.asList("a", "b", "c"), small);
        assertArrayEquals(new String[]{"a", "b", "c"}, grown);
        assertSame(String.class, grown.getClass().getComponentType());
        Object[] empty = {"x"};
        // With nothing to copy, the null marker goes into slot 0.
        CollectionToArrayKt.toArray(sized(0), empty);
        assertNull(empty[0]);
    }

    @Test(expected = NullPointerException.class)
    public void rejectsANullArray() {
        // A null target throws NullPointerException even when the list has elements to copy.
        CollectionToArrayKt.toArray(Arrays.asList("a"), null);
    }
}
