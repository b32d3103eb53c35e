/*
 * Builds the periodic table grid as a flat array of cells, 18 to a row. The constructor reads the
 * CSV twice: first to find the greatest row number, which sizes the array, and then to place each
 * element. getView styles a filled cell with day or night colours, chosen once at construction,
 * and leaves other cells empty and transparent.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The cells of the periodic table, 18 a row: each element at the row and column that
 * res/raw/elements.csv gives it (atomic number, symbol, row, column); the other cells are blank.
 */
public class PeriodicTableAdapter extends BaseAdapter {
    static final int COLUMNS = 18;
    Context context;
    boolean nightMode;
    int type;
    String[] cells;

    public PeriodicTableAdapter(Context context, boolean nightMode, int type) {
        this.context = context;
        this.nightMode = nightMode;
        this.type = type;
        List elements = new CSVFile(context.getResources().openRawResource(R.raw.elements)).read();
        // The highest row number decides how many rows of 18 cells exist. A CSV with no rows gives
        // an empty grid.
        int rows = 0;
        for (Object element : elements) {
            rows = Math.max(rows, Integer.parseInt(((String[]) element)[2]));
        }
        cells = new String[rows * COLUMNS];
        for (Object element : elements) {
            String[] row = (String[]) element;
            // This turns a 1-based row and column into a flat index. Row 3, column 1 gives 2×18+0
            // = 36, where sodium's "11\nNa" appears. Two entries with the same place leave the
            // later one.
            cells[(Integer.parseInt(row[2]) - 1) * COLUMNS + Integer.parseInt(row[3]) - 1] = row[0] + "\n" + row[1];
        }
    }

    @Override
    public int getCount() {
        return cells.length;
    }

    @Override
    public Object getItem(int position) {
        return cells[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused. Both branches reset text and background, so a reused filled
        // cell shows nothing when it lands on an empty position.
        TextView cell = convertView == null ? new TextView(context) : (TextView) convertView;
        cell.setGravity(Gravity.CENTER);
        if (cells[position] == null) {
            cell.setText("");
            cell.setBackgroundColor(Color.TRANSPARENT);
        } else {
            cell.setText(cells[position]);
            cell.setBackgroundColor(context.getResources().getColor(nightMode ? R.color.cell_night : R.color.cell_day));
            cell.setTextColor(context.getResources().getColor(nightMode ? R.color.cell_text_night : R.color.cell_text_day));
        }
        return cell;
    }
}
