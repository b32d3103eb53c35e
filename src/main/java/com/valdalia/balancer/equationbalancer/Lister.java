package com.valdalia.balancer.equationbalancer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Lister extends ArrayAdapter<Molecule> {

    List<Molecule> molecules;

    public EditText TakenMass;
    public EditText mmolarMass;
    public TextView moless;
    public TextView name;

    /**
     * Leaves molecules null until swap assigns a list.
     */
    public Lister(Context context, int listItem) {
        super(context, listItem);

    }
    public Lister(Context context, int listItem, List<Molecule> moled) {
        super(context, listItem, moled);
        molecules = new ArrayList<>(moled.size());
        // Keeps the caller's list itself, so later edits to it show after notifyDataSetChanged.
        molecules = moled;
    }

    @Override
    public int getCount() {
        return molecules == null ? 0 : molecules.size();
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Reuses the recycled row when one is given. With a null parent the root's XML layout
            // params are not applied.
            view = LayoutInflater.from(getContext()).inflate(R.layout.molecule_list, null);
        }
        // These public fields are overwritten on every call, so they hold only the most recently
        // bound row's views.
        name = (TextView) view.findViewById(R.id.list_item);
        moless = (TextView) view.findViewById(R.id.moles);
        mmolarMass = (EditText) view.findViewById(R.id.listMass);
        TakenMass = (EditText) view.findViewById(R.id.takenMass);
        Molecule moles = molecules.get(position);
        name.setText(moles.getName());
        moless.setText("" + moles.getMoles());
        mmolarMass.setText("" + moles.getMass());
        TakenMass.setText("" + moles.getTakenMass());
        return view;

    }
    public void swap(List<Molecule> data) {
        molecules = new ArrayList<>(data.size());
        // Replaces only this reference; the list given to the superclass constructor stays as it
        // was, and getCount follows this one.
        molecules=data;
        notifyDataSetChanged();
    }
}
