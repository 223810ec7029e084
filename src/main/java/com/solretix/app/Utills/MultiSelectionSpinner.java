/*
 * Keeps a boolean array, parallel to the item names, as the only record of what is chosen, and
 * shows it through a one-entry adapter whose text refresh rebuilds. setItems resets every choice
 * and the setSelection overloads overwrite it. performClick lets taps in a dialog list toggle it,
 * and getSelectedItemsPositionAsList reads it back as indexes.
 */
package com.solretix.app.Utills;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.solretix.app.R;
import com.solretix.app.adapters.MultiSpinnerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A spinner that lets several items be chosen: a tap opens the items (with their images, if any) in a
 * multi-choice list, and the spinner shows the chosen items joined with ", ".
 */
public class MultiSelectionSpinner extends Spinner {

    private String[] items = new String[0];
    private int[] images;
    /**
     * setItems always sizes this to match items. It starts empty so that refresh and the getters
     * work before any items are given.
     */
    private boolean[] selection = new boolean[0];
    /**
     * Holds exactly one string, the joined choice, which is why the superclass position is always
     * set back to 0.
     */
    private final ArrayAdapter<String> shown;

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
        shown = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(shown);
    }

    public void setItems(String[] items, int[] images) {
        this.items = items;
        this.images = images;
        // A fresh array clears all earlier choices, so items must be set before anything is
        // chosen.
        selection = new boolean[items.length];
        refresh();
    }

    public void setItems(String[] items) {
        setItems(items, null);
    }

    /** Chooses the item at index alone. */
    @Override
    public void setSelection(int index) {
        // An out-of-range index leaves the choice unchanged, but the superclass is still pointed
        // at entry 0, the only entry there is.
        if (selection != null && index >= 0 && index < selection.length) {
            Arrays.fill(selection, false);
            selection[index] = true;
            refresh();
        }
        super.setSelection(0);
    }

    /** Chooses exactly the items at these indexes. */
    public void setSelection(int[] indexes) {
        // Indexes outside the items are ignored, so {1, 9} with three items chooses only item 1.
        Arrays.fill(selection, false);
        for (int index : indexes) {
            if (index >= 0 && index < selection.length) selection[index] = true;
        }
        refresh();
    }

    public List<Integer> getSelectedItemsPositionAsList() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) positions.add(i);
        }
        return positions;
    }

    @Override
    public boolean performClick() {
        ListView list = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog, null);
        // The adapter receives this same selection array, so the toggles below are what it draws
        // after notifyDataSetChanged.
        final MultiSpinnerAdapter adapter = new MultiSpinnerAdapter(items, images, selection, getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap flips the flag and updates the spinner text at once. The OK button has
                // no listener and only closes the dialog.
                selection[position] = !selection[position];
                adapter.notifyDataSetChanged();
                refresh();
            }
        });
        new AlertDialog.Builder(getContext()).setView(list).setPositiveButton(android.R.string.ok, null).show();
        return true;
    }

    private void refresh() {
        StringBuilder text = new StringBuilder();
        // Example: items {"A","B","C"} with B and C chosen give "B, C"; with nothing chosen the
        // single entry is an empty string.
        for (int i = 0; i < items.length; i++) {
            if (!selection[i]) continue;
            if (text.length() > 0) text.append(", ");
            text.append(items[i]);
        }
        shown.clear();
        shown.add(text.toString());
        shown.notifyDataSetChanged();
    }
}
