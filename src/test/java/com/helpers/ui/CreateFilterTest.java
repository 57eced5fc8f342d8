/*
 * Checks FileUtils.createFilter's mapping from ten slider values to the parameters of a GPUImage
 * filter group, reading each filter's private field by reflection; middle positions give neutral
 * values and the slider ends give each filter's limits.
 */
package com.helpers.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.junit.Test;

public class CreateFilterTest {
    /** The filters' own fields, in the group's order. */
    static final String[] FIELDS = {"distance", "slope", "brightness", "vibrance", "contrast", "shadows",
            "saturation", "hue", "temperature", "sharpness"};
    /**
     * Position in the group for each entry of FIELDS: the first two fields both live on filter 0,
     * the rest on filters 1 to 8.
     */
    static final int[] FILTER = {0, 0, 1, 2, 3, 4, 5, 6, 7, 8};

    static void assertParams(GPUImageFilter filter, float... expected) throws Exception {
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) filter).getFilters();
        for (int i = 0; i < FIELDS.length; i++) {
            // getDeclaredField looks only at the filter's own class, so a field inherited from a
            // superclass would not be found.
            Field field = filters.get(FILTER[i]).getClass().getDeclaredField(FIELDS[i]);
            field.setAccessible(true);
            assertEquals(FIELDS[i], expected[i], field.getFloat(filters.get(FILTER[i])), 0.001);
        }
    }

    @Test
    public void middleValuesLeaveThePictureUnchanged() throws Exception {
        // Shadows and hue take 0 as their neutral input and the other bars take 50; temperature's
        // neutral value is 5000, not 0 or 1.
        assertParams(FileUtils.createFilter(50, 50, 50, 50, 50, 0, 50, 0, 50, 50),
                0, 0, 0, 0, 1, 0, 1, 0, 5000, 0);
    }

    @Test
    public void endsOfTheBarsReachTheEndsOfEachFilter() throws Exception {
        assertParams(FileUtils.createFilter(0, 0, 0, 0, 0, 0, 0, 0, 0, 0),
                -0.3f, -0.3f, -0.5f, -1.2f, 0, 0, 0, 0, 3000, -4);
        // Hue is passed 360 rather than 100 and comes out as 360.
        assertParams(FileUtils.createFilter(100, 100, 100, 100, 100, 100, 100, 360, 100, 100),
                0.3f, 0.3f, 0.5f, 1.2f, 2, 1, 2, 360, 7000, 4);
    }
}
