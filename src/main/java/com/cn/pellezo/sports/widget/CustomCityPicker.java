/*
 * Shows provinces and cities in two ListViews backed by Column adapters; each adapter tracks and
 * highlights one selected row. A province tap highlights that row and reports its position through
 * onSelect, and the caller can then pass that province's cities to setCity. A city tap only
 * highlights. Confirm passes the highlighted city and its position to handle, then closes the
 * dialog.
 */
package com.cn.pellezo.sports.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.pellezo.sports.R;

import java.util.List;

/** Province / city picker: two lists side by side; confirm hands back the selected city. */
public class CustomCityPicker extends Dialog {

    /**
     * Callbacks to the caller: handle on confirm with the chosen city, onSelect on each province
     * tap.
     */
    public interface ResultHandler {
        void handle(String city, int position);

        void onSelect(int position);
    }

    private final TextView title;
    private final Column provinceColumn, cityColumn;

    public CustomCityPicker(Context context, List<String> provinces, List<String> citys, final ResultHandler handler) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_picker);
        title = findViewById(R.id.city_picker_title);
        provinceColumn = new Column(context, provinces);
        cityColumn = new Column(context, citys);
        ListView provinceList = findViewById(R.id.city_picker_province);
        ListView cityList = findViewById(R.id.city_picker_city);
        provinceList.setAdapter(provinceColumn);
        cityList.setAdapter(cityColumn);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelected(position);
                // A province tap does not change the city rows itself; only setCity does.
                handler.onSelect(position);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCitySelected(position);
            }
        });
        findViewById(R.id.city_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both columns start with row 0 selected, so confirming without a city tap returns
                // the first city.
                handler.handle(cityColumn.getItem(cityColumn.selected), cityColumn.selected);
                dismiss();
            }
        });
    }

    public void setSelected(int position) {
        provinceColumn.select(position);
    }

    public void setCitySelected(int position) {
        cityColumn.select(position);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCity(List<String> citys) {
        // Swaps the city rows in place, then resets the highlight to row 0 and scrolls the list to
        // the top, so a selection from the old list is not carried over.
        cityColumn.clear();
        cityColumn.addAll(citys);
        cityColumn.select(0);
        ((ListView) findViewById(R.id.city_picker_city)).setSelection(0);
    }

    /** One list whose selected row is highlighted. */
    private static class Column extends ArrayAdapter<String> {
        int selected;

        Column(Context context, List<String> items) {
            // The list is copied, so clear() and addAll() in setCity change only the adapter's
            // copy, not the caller's list.
            super(context, android.R.layout.simple_list_item_1, new java.util.ArrayList<>(items));
        }

        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            // Both colours are set in each branch, so a recycled row view does not keep an earlier
            // highlight.
            view.setTextColor(position == selected ? Color.parseColor("#FF6A00") : Color.DKGRAY);
            view.setBackgroundColor(position == selected ? Color.parseColor("#FFF0E0") : Color.TRANSPARENT);
            return view;
        }
    }
}
