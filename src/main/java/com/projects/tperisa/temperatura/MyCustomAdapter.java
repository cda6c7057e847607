package com.projects.tperisa.temperatura;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Row adapter that stripes rows and, in each row, highlights the latest hour column whose reading
 * is not the "-" placeholder.
 */
public class MyCustomAdapter extends SimpleAdapter {
    public MyCustomAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Odd positions get the alternate background, so rows stripe 0 plain, 1 alternate, 2
        // plain.
        if (position % 2 == 1) {
            view.setBackgroundColor(view.getResources().getColor(R.color.tempMoraAlterBg));
        } else {
            view.setBackgroundColor(view.getResources().getColor(R.color.tempMoraBg));
        }
        // These lookups assume the row layout holds all seven ids; a missing one would make the
        // size and colour calls below throw.
        TextView txtGrad = (TextView) view.findViewById(R.id.txtNazivGrada);
        TextView txt7 = (TextView) view.findViewById(R.id.txtTemp7);
        TextView txt8 = (TextView) view.findViewById(R.id.txtTemp8);
        TextView txt11 = (TextView) view.findViewById(R.id.txtTemp11);
        TextView txt14 = (TextView) view.findViewById(R.id.txtTemp14);
        TextView txt15 = (TextView) view.findViewById(R.id.txtTemp15);
        TextView txt17 = (TextView) view.findViewById(R.id.txtTemp17);
        // A recycled row view keeps the sizes and colours of the row it showed before, so every row
        // starts from the normal 15 sp and the name's colour.
        for (TextView txt : new TextView[]{txtGrad, txt7, txt8, txt11, txt14, txt15, txt17}) {
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            txt.setTextColor(txtGrad.getTextColors());
        }
        // Highlight the latest reading that is not a "-" placeholder
        if (position == 0) {
            temp_constants.setFirstRunMore(true);
            txtGrad.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
            // Columns are checked from the latest hour back to the earliest, so only the first one
            // without the " - " placeholder is marked; a negative reading has no space after its
            // minus sign.
            if (!txt17.getText().toString().contains(" - ")) {
                // The first row's highlighted column grows from 15 to 25 sp.
                txt17.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                txt17.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt15.getText().toString().contains(" - ")) {
                txt15.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                txt15.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt14.getText().toString().contains(" - ")) {
                txt14.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                txt14.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt11.getText().toString().contains(" - ")) {
                txt11.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                txt11.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt8.getText().toString().contains(" - ")) {
                txt8.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                txt8.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt7.getText().toString().contains(" - ")) {
                txt7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.0f);
                txt7.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            }
        } else {
            // Other rows mark the same column by colour only, at the normal 15 sp.
            if (!txt17.getText().toString().contains(" - ")) {
                txt17.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt15.getText().toString().contains(" - ")) {
                txt15.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt14.getText().toString().contains(" - ")) {
                txt14.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt11.getText().toString().contains(" - ")) {
                txt11.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt8.getText().toString().contains(" - ")) {
                txt8.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            } else if (!txt7.getText().toString().contains(" - ")) {
                txt7.setTextColor(view.getResources().getColor(R.color.yellowColorText));
            }
        }
        return view;
    }
}
