/*
 * Binds a list of molecules to rows showing name, coefficient, molar mass, taken mass and taken
 * moles, and keeps a parallel working list of ListOFMolec that row edits write into. Tapping a
 * taken-mass or taken-moles display swaps it for an editor, and typing there rescales every row's
 * taken mass through checkandUpdate before asking the hosting MainActivity to refresh through
 * upProd. Molar-mass edits change only the working list. Each row's views carry their position as
 * a tag set during binding, which is how listeners find their row, and returnChanged copies the
 * working values back onto the molecules.
 */
package com.valdalia.balancer.equationbalancer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    boolean isInitial = true;
    /**
     * Working copy indexed like molecules; listeners and checkandUpdate write here, and only
     * returnChanged moves taken and molar values back.
     */
    List<ListOFMolec> _molecs;
    boolean forcedLimiting;
    int width;
    /**
     * Each newly constructed holder overwrites this with its own taken-mass watcher, so it holds
     * the last one created.
     */
    TextWatcher takenLoader;
    private List<Molecule> molecules;
    Context context;

    /**
     * When forcedLimiting is true, checkandUpdate does nothing, so edits never rescale the other rows.
     */
    public ProductAdapter(List<Molecule> moleculeList, Context context, boolean forcedLimiting) {
        this.molecules = moleculeList;
        this._molecs = copydata(moleculeList);
        this.context = context;
        this.forcedLimiting = forcedLimiting;
    }

    /**
     * Builds one ListOFMolec per molecule from its takenMass, Mass and Moles in list order, so
     * index i here matches index i in molecules.
     */
    List<ListOFMolec> copydata(List<Molecule> moleculeList) {
        List<ListOFMolec> copy = new ArrayList<>(moleculeList.size());
        for (Molecule orig : moleculeList) {
            ListOFMolec dest = new ListOFMolec(orig.takenMass, orig.Mass, orig.Moles);
            copy.add(dest);
        }
        return copy;
    }

    /**
     * Writes each working taken and molar value back onto the molecule at the same index;
     * coefficients are not copied back, and any exception stops the loop silently, leaving earlier
     * rows updated.
     */
    public List<Molecule> returnChanged() {
        try {
            for (int i = 0; i < _molecs.size(); i++) {
                molecules.get(i).takenMass = _molecs.get(i).taken;

                molecules.get(i).Mass = _molecs.get(i).molar;
            }
        } catch (Exception ignored) {
        }
        return molecules;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.molecule_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Molecule molecule = molecules.get(position);
        // While marked non-recyclable, this holder is not reused for another position, so its tags
        // and listener-captured views stay with one row.
        holder.setIsRecyclable(false);
        holder.name.setText(molecule.getName());
        holder.moles.setText(molecule.getMoles() + "");
        // This text change fires the molar-mass watcher, but on a fresh holder the tag is still
        // null at that point, so the bound value does not reach setMolar.
        holder.molarMass.setText(molecule.getMass() + "");
        holder.takenMassShow.setText(molecule.getTakenMass() + "");
        // Displayed moles are taken mass over molar mass, e.g. 36 g at 18 g/mol gives 2.0; a zero
        // molar mass gives Infinity or NaN, not an exception.
        float moles = molecule.getTakenMass() / molecule.getMass();
        holder.takenMolesShow.setText(moles + "");
        // The listeners read these tags to pick the row in _molecs they modify.
        holder.takenMass.setTag(position);
        holder.molarMass.setTag(position);
        holder.takenMoles.setTag(position);
    }


    @Override
    public int getItemCount() {
        return molecules.size();
    }

    // Rescales every product's taken mass in stoichiometric proportion to the changed one.
    void checkandUpdate(int position, float takenMass) {
        // The edited row's coefficient is the divisor, so a zero coefficient gives Infinity or NaN
        // in every row instead of throwing.
        if (!forcedLimiting) {
            // takenMoles is the moles taken of the edited product. For example, 36 g at molar mass
            // 18 gives 2 mol.
            float takenMoles = takenMass / _molecs.get(position).molar;
            for (int i = 0; i < _molecs.size(); i++) {
                // Each row gets molar × takenMoles × its coefficient ÷ the edited coefficient. With
                // coefficients 2 and 1 and molar mass 44, the result is 44 × 2 × 1 ÷ 2 = 44 g. The
                // edited row itself gets back takenMass.
                _molecs.get(i).taken = _molecs.get(i).molar * takenMoles * _molecs.get(i).mole / _molecs.get(position).mole;
            }
        }
    }

    /**
     * Changes only the working molar mass; no other row is rescaled until a taken value is edited.
     */
    void setMolar(int pos, float molar) {
        _molecs.get(pos).molar = molar;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type is enough.
        return 1;
    }

    /**
     * Wires all row listeners once in the constructor; they read positions from view tags, so they
     * work only after onBindViewHolder has tagged the views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, moles, molarMass, takenMolesShow, residue, takenMassShow;
        public EditText takenMoles, takenMass;
        CheckBox checkBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.list_item);
            moles = itemView.findViewById(R.id.moles);
            molarMass = itemView.findViewById(R.id.listMass);
            takenMass = itemView.findViewById(R.id.takenMass);
            residue = itemView.findViewById(R.id.residue);
            takenMassShow = itemView.findViewById(R.id.takenMassShow);
            takenMoles = itemView.findViewById(R.id.takenMoles);
            takenMolesShow = itemView.findViewById(R.id.takenMolesShow);
            // Tap-to-edit: hides the read-only moles text, copies its value into the editor and
            // focuses it.
            takenMolesShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takenMolesShow.setVisibility(View.GONE);
                    takenMoles.setText(takenMolesShow.getText());
                    takenMoles.setVisibility(View.VISIBLE);
                    takenMoles.requestFocus();
                }
            });

            takenMoles.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // On losing focus the editor is hidden and its text shown before parsing, so
                    // the display updates even when the text is not a number.
                    if (!hasFocus) {
                        try {
                            String typed = takenMoles.getText().toString();
                            takenMoles.setVisibility(View.GONE);
                            takenMolesShow.setText(typed);
                            takenMolesShow.setVisibility(View.VISIBLE);
                            // Stores moles times that row's molar mass as the taken mass, e.g. 2
                            // mol × 18 = 36 g; a parse failure leaves the working value unchanged.
                            _molecs.get((Integer) takenMass.getTag()).taken = Float.parseFloat(typed) * _molecs.get((Integer) takenMoles.getTag()).molar;
                        } catch (Exception ignored) {
                        }
                    }
                }
            });

            takenMassShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takenMassShow.setVisibility(View.GONE);
                    takenMass.setText(takenMassShow.getText());
                    takenMass.setVisibility(View.VISIBLE);
                    takenMass.requestFocus();
                }
            });

            takenMass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        takenMass.setVisibility(View.GONE);
                        ((MainActivity) context).disableCheck();

                        takenMassShow.setVisibility(View.VISIBLE);
                    }
                }
            });

            molarMass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // If the working list is empty, it is rebuilt from molecules first so the
                    // index lookup has data.
                    if (molecules.size() > 0) {
                        if (_molecs.size() == 0)
                            _molecs = copydata(molecules);
                        try {
                            if (molarMass.getTag() != null && !charSequence.toString().equals("")) {
                                // Commas are removed before parsing, so "1,008.5" becomes 1008.5;
                                // empty text and an untagged view are skipped.
                                float value = Float.parseFloat(charSequence.toString().replace(",", ""));
                                setMolar((Integer) molarMass.getTag(), value);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            takenLoader = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (molecules.size() > 0) {
                        if (_molecs.size() == 0)
                            _molecs = copydata(molecules);
                        try {
                            if (takenMass.getTag() != null && !charSequence.toString().equals("")) {
                                float value = Float.parseFloat(charSequence.toString().replace(",", ""));

                                // Rescales all rows from the new mass, then tells MainActivity
                                // which row changed so it can refresh.
                                checkandUpdate((Integer) takenMass.getTag(), value);
                                ((MainActivity) context).upProd((Integer) takenMass.getTag());

                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            takenMass.addTextChangedListener(takenLoader);

            takenMoles.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (molecules.size() > 0) {
                        if (_molecs.size() == 0)
                            _molecs = copydata(molecules);
                        try {
                            if (takenMass.getTag() != null && !charSequence.toString().equals("")) {
                                float value = Float.parseFloat(charSequence.toString().replace(",", ""));
                                // Converts typed moles to grams with the row's molar mass before
                                // rescaling, e.g. 0.5 mol at 44 gives 22 g.
                                float mass = value * _molecs.get((Integer) takenMoles.getTag()).molar;
                                checkandUpdate((Integer) takenMass.getTag(), mass);
                                ((MainActivity) context).upProd((Integer) takenMoles.getTag());
                            }
                        } catch (Exception ignored) {
                            // Any parse or lookup failure marks the moles editor with an error
                            // instead of rescaling.
                            takenMoles.setError("Invalid Number");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // The mass editor starts hidden so the read-only mass text shows until tapped; the
            // residue view is never shown here.
            takenMass.setVisibility(View.GONE);
            residue.setVisibility(View.GONE);
            // The item view has just been inflated and not laid out, so getWidth returns 0 here.
            width = itemView.getWidth();
        }
    }


}
