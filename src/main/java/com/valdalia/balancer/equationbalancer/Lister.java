/*
 * Adapts a list of Molecule objects to list rows. getView inflates molecule_list when no view is
 * recycled, then fills the name, moles, molar mass and taken mass widgets from the molecule at
 * that position. Those four widgets are stored in public fields, so after each getView they refer
 * to the last row bound. swap replaces the backing list and notifies the list to redraw.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class Lister extends ArrayAdapter<Molecule> {

    List<Molecule> molecules;

    public EditText takenMass;
    public EditText molarMass;
    public TextView moles;
    public TextView name;

    public Lister(Context context, int listItem) {
        super(context, listItem);

    }
    public Lister(Context context, int listItem, List<Molecule> moleculeList) {
        super(context, listItem, moleculeList);
        molecules = moleculeList;
    }

    @Override
    public int getCount() {
        // With the two-argument constructor molecules stays null, so the count is 0.
        return molecules == null ? 0 : molecules.size();
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.molecule_list, null);
        }
        name = view.findViewById(R.id.list_item);
        moles = view.findViewById(R.id.moles);
        molarMass = view.findViewById(R.id.listMass);
        takenMass = view.findViewById(R.id.takenMass);
        Molecule molecule = molecules.get(position);
        name.setText(molecule.getName());
        moles.setText("" + molecule.getMoles());
        molarMass.setText("" + molecule.getMass());
        takenMass.setText("" + molecule.getTakenMass());
        return view;

    }
    public void swap(List<Molecule> data) {
        // Replaces only this reference; the list given to the superclass constructor stays as it
        // was, and getCount follows this one.
        molecules=data;
        notifyDataSetChanged();
    }
}
