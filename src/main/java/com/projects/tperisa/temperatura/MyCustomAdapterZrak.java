/*
 * Extends SimpleAdapter so that each row it returns, new or recycled, gets a background colour
 * chosen by the parity of its position, on top of the normal data binding.
 */
package com.projects.tperisa.temperatura;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Row adapter for the air temperature list that stripes rows as MyCustomAdapter does.
 */
public class MyCustomAdapterZrak extends SimpleAdapter {
    public MyCustomAdapterZrak(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Odd positions get the alternate colour and even ones the base colour, so rows 0, 1 and 2
        // come out base, alternate, base. Both branches set a colour because a recycled view keeps
        // its old background.
        if (position % 2 == 1) {
            view.setBackgroundColor(view.getResources().getColor(R.color.tempMoraAlterBg));
        } else {
            view.setBackgroundColor(view.getResources().getColor(R.color.tempMoraBg));
        }
        return view;
    }
}
