/*
 * Maps form positions to request values by indexing string-array resources. Every single-choice
 * getter goes through value, and the multi-choice getters go through join, which comma-joins the
 * values for a list of positions. getPosition works the other way, from a stored value back to an
 * index for preselecting a spinner.
 */
package com.solretix.app.Utills;

import android.content.Context;

import com.solretix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the positions chosen in the search and publish forms into the values the site's requests carry: each
 * display array has a value array of the same order and length.
 */
public class SpinerUtills {

    static String value(Context context, int array, int position) {
        // The array is read from resources on every call; a position outside it throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getStringArray(array)[position];
    }

    /** The values at the chosen positions joined with ","; "" when none is chosen. */
    static String join(Context context, int array, List positions) {
        // Example: positions [2, 0] give the value at 2, then the value at 0, such as "v2,v0". The
        // order follows the list, not the array.
        StringBuilder joined = new StringBuilder();
        // A null list is accepted and joins nothing.
        if (positions != null) {
            for (Object position : positions) {
                if (joined.length() > 0) joined.append(',');
                // Each element is cast to Integer, so the raw list must hold Integer positions,
                // such as those from getSelectedItemsPositionAsList.
                joined.append(value(context, array, (Integer) position));
            }
        }
        return joined.toString();
    }

    /** The chosen countries, or "0" (all countries) when none or only "All countries" (position 0) is chosen. */
    public static String getCountresValue(Context context, List positions) {
        // The copy leaves the caller's list untouched. A null list would throw here, unlike in
        // join.
        List chosen = new ArrayList(positions);
        // The cast makes this remove the value 0, not the element at index 0: [0, 3] becomes [3],
        // and [2] stays [2].
        chosen.remove((Integer) 0);
        String countries = join(context, R.array.countries_value, chosen);
        return countries.isEmpty() ? "0" : countries;
    }

    /** The chosen grading labs as the site's lab codes. */
    public static String getGradingValue(Context context, List positions) {
        return join(context, R.array.p_certificate_value, positions);
    }

    /** The chosen item types as the site's codes. */
    public static String getItemTypeValue(Context context, List positions) {
        return join(context, R.array.p_item_type_value, positions);
    }

    /** The index of value in values, or 0 (the first entry) when it is not there. */
    public static int getPosition(String[] values, String value) {
        // equals is case-sensitive, values must not contain null entries, and the first match wins
        // when a value repeats.
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) return i;
        }
        // Falling back to 0 preselects the first entry for an unknown or null value instead of
        // failing.
        return 0;
    }

    /**
     * Each getter from here on pairs one display spinner with its value array. The two arrays must
     * keep the same order, or a position maps to the wrong value.
     */
    public static String getShapeValue(Context context, int position) {
        return value(context, R.array.shape_list_value, position);
    }

    public static String getColorsValue(Context context, int position) {
        return value(context, R.array.colors_search_value, position);
    }

    public static String getClarityValue(Context context, int position) {
        return value(context, R.array.clarity_value, position);
    }

    public static String getGradingLabValue(Context context, int position) {
        return value(context, R.array.grading_lab_value, position);
    }

    public static String getMakeValue(Context context, int position) {
        return value(context, R.array.make_value, position);
    }

    public static String getPolishValue(Context context, int position) {
        return value(context, R.array.polish_value, position);
    }

    public static String getSymmetryValue(Context context, int position) {
        return value(context, R.array.symmetry_value, position);
    }

    public static String getNfcValue(Context context, int position) {
        return value(context, R.array.p_natural_fancy_color_value, position);
    }

    public static String getNfcIntensityValue(Context context, int position) {
        return value(context, R.array.p_natural_fancy_color_intensity_value, position);
    }

    public static String getNfcOvertoneValue(Context context, int position) {
        return value(context, R.array.p_natural_fancy_color_overtone_value, position);
    }

    public static String getEnhancementValueDiamondSearch(Context context, int position) {
        return value(context, R.array.p_enhancement_value_for_diamond, position);
    }

    public static String getFluorescenceColorValue(Context context, int position) {
        return value(context, R.array.Fluorescence_Color_value, position);
    }

    public static String getFluorescenceIntensityValue(Context context, int position) {
        return value(context, R.array.Fluorescence_Intensity_value, position);
    }

    public static String getShadeValue(Context context, int position) {
        return value(context, R.array.Shade_value, position);
    }

    public static String getBlackIncValue(Context context, int position) {
        return value(context, R.array.Black_Inclusion_value, position);
    }

    public static String getEyeCleanValue(Context context, int position) {
        return value(context, R.array.Eye_Clean_value, position);
    }

    public static String getMilkyValue(Context context, int position) {
        return value(context, R.array.Milky_value, position);
    }
}
