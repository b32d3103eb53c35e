/*
 * Shows compounds as rows from three parallel lists: formulas, names and masses. getItemCount uses
 * formulas alone, so the other two lists must be at least as long. The lists are kept by
 * reference, not copied.
 */
package com.valdalia.balancer.equationbalancer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The known compounds that match the typed formula: one row each with formula, name and molar mass.
 */
public class search_recycler_adaptor extends RecyclerView.Adapter<search_recycler_adaptor.RowHolder> {
    boolean hasPurchased;
    List<CharSequence> formulas;
    List<CharSequence> names;
    List<CharSequence> masses;

    public search_recycler_adaptor(boolean hasPurchased) {
        // Starts with three empty lists, so the view shows no rows until an adapter with data
        // replaces it.
        this(hasPurchased, new ArrayList<CharSequence>(), new ArrayList<CharSequence>(), new ArrayList<CharSequence>());
    }

    public search_recycler_adaptor(boolean hasPurchased, List<CharSequence> formulas, List<CharSequence> names, List<CharSequence> masses) {
        this.hasPurchased = hasPurchased;
        this.formulas = formulas;
        this.names = names;
        this.masses = masses;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // layout params.
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_recycler_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.formula.setText(formulas.get(position));
        holder.name.setText(names.get(position));
        holder.mass.setText(masses.get(position));
    }

    @Override
    public int getItemCount() {
        return formulas.size();
    }

    /**
     * Holds a row's three TextViews, looked up once when the row is inflated, so binding only sets
     * text.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        TextView formula, name, mass;

        RowHolder(View itemView) {
            super(itemView);
            formula = itemView.findViewById(R.id.search_formula);
            name = itemView.findViewById(R.id.search_name);
            mass = itemView.findViewById(R.id.search_mass);
        }
    }
}
