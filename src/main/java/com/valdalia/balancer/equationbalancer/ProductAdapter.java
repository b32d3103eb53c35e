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

/**
 * Edits go to the _molecs buffer; the caller's Molecule list changes only when returnChanged
 * copies them back.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    boolean isInitial = true;
    List<ListOFMolec> _molecs;
    boolean forcedLimiting;
    int width;
    TextWatcher takenLoader;
    private List<Molecule> molecules;
    Context context;

    /**
     * When forcedLim1 is true, checkandUpdate does nothing, so edits never rescale the other rows.
     */
    public ProductAdapter(List<Molecule> moleculeList, Context context, boolean forcedLim1) {
        this.molecules = moleculeList;
        this._molecs = copydata(moleculeList);
        this.context = context;
        this.forcedLimiting = forcedLim1;
    }

    /**
     * Snapshots takenMass, Mass and Moles per molecule, in the same order, so buffer index i
     * matches list index i.
     */
    List<ListOFMolec> copydata(List<Molecule> molecules1) {
        List<ListOFMolec> copy = new ArrayList<>(molecules1.size());
        for (Molecule orig : molecules1) {
            ListOFMolec dest = new ListOFMolec(orig.takenMass, orig.Mass, orig.Moles);
            copy.add(dest);
        }
        return copy;
    }

    /**
     * Writes taken mass and molar mass back, but not moles. Exceptions are swallowed, so a shorter
     * molecules list is updated only up to the failing index.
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
        // The holder is never reused for another row, so each row keeps its own views, listeners
        // and tags.
        holder.setIsRecyclable(false);
        holder.name.setText(molecule.getName());
        holder.moless.setText(molecule.getMoles() + "");
        holder.mmolarMass.setText(molecule.getMass() + "");
        holder.takenMassShow.setText(molecule.getTakenMass() + "");
        // Float division: a zero molar mass shows Infinity or NaN instead of throwing.
        float moles = molecule.getTakenMass() / molecule.getMass();
        holder.takenMoles.setText(moles + "");
        // Listeners read the row position from these tags; text watchers skip work while a tag is
        // still null.
        holder.TakenMass.setTag(position);
        holder.mmolarMass.setTag(position);
        holder.TakenmolesEditor.setTag(position);
    }


    @Override
    public int getItemCount() {
        return molecules.size();
    }

    // Rescales every product's taken mass in stoichiometric proportion to the changed one.
    void checkandUpdate(int position, float takn) {
        if (!forcedLimiting) {
            float newTakMass = takn;
            // f is the moles taken of the edited product. For example, 36 g at molar mass 18 gives
            // 2 mol.
            float f = newTakMass / _molecs.get(position).molar;
            float[] others = new float[_molecs.size()];
            float[] old = new float[_molecs.size()];
            for (int i = 0; i < _molecs.size(); i++) {
                // Each row gets molar × f × its coefficient ÷ the edited coefficient. With
                // coefficients 2 and 1 and molar mass 44, the result is 44 × 2 × 1 ÷ 2 = 44 g. The
                // edited row itself gets back takn.
                _molecs.get(i).taken = _molecs.get(i).molar * f * _molecs.get(i).mole / _molecs.get(position).mole;
            }
        }
    }

    void setMolar(int pos, float mm) {
        _molecs.get(pos).molar = mm;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, moless, mmolarMass, takenMoles, residue, takenMassShow;
        public EditText TakenmolesEditor, TakenMass;
        CheckBox checkBox;

        public MyViewHolder(View viewm) {
            super(viewm);
            name = viewm.findViewById(R.id.list_item);
            moless = viewm.findViewById(R.id.moles);
            mmolarMass = viewm.findViewById(R.id.listMass);
            TakenMass = viewm.findViewById(R.id.takenMass);
            residue = viewm.findViewById(R.id.residue);
            takenMassShow = viewm.findViewById(R.id.takenMassShow);
            TakenmolesEditor = viewm.findViewById(R.id.takenMoles);
            takenMoles = viewm.findViewById(R.id.takenMolesShow);
            // Tapping swaps the read-only moles text for its editor, pre-filled with the shown
            // value. Losing focus swaps them back.
            takenMoles.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takenMoles.setVisibility(View.GONE);
                    TakenmolesEditor.setText(takenMoles.getText());
                    TakenmolesEditor.setVisibility(View.VISIBLE);
                    TakenmolesEditor.requestFocus();
                }
            });

            TakenmolesEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        try {
                            String dat = TakenmolesEditor.getText().toString();
                            TakenmolesEditor.setVisibility(View.GONE);
                            takenMoles.setText(dat);
                            takenMoles.setVisibility(View.VISIBLE);
                            // Turns the typed moles into mass by multiplying by the row's molar
                            // mass. An unparsable entry is ignored here.
                            _molecs.get((Integer) TakenMass.getTag()).taken = Float.parseFloat(dat) * _molecs.get((Integer) TakenmolesEditor.getTag()).molar;
                        } catch (Exception ignored) {
                        }
                    }
                }
            });

            takenMassShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    takenMassShow.setVisibility(View.GONE);
                    TakenMass.setText(takenMassShow.getText());
                    TakenMass.setVisibility(View.VISIBLE);
                    TakenMass.requestFocus();
                }
            });

            TakenMass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (!b) {
                        // The cast is outside any try, so a context that is not a MainActivity
                        // throws here.
                        TakenMass.setVisibility(View.GONE);
                        ((MainActivity) context).disableCheck();

                        takenMassShow.setVisibility(View.VISIBLE);
                    }
                }
            });

            mmolarMass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (molecules.size() > 0) {
                        // Rebuilds the buffer if it is empty, but only when there are molecules to
                        // copy from.
                        if (_molecs.size() == 0)
                            _molecs = copydata(molecules);
                        try {
                            if (mmolarMass.getTag() != null && !charSequence.toString().equals("")) {
                                // Commas are stripped before parsing, so "1,234.5" reads as
                                // 1234.5. Empty text is skipped.
                                float chars = Float.parseFloat(charSequence.toString().replace(",", ""));
                                setMolar((Integer) mmolarMass.getTag(), chars);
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
                            if (TakenMass.getTag() != null && !charSequence.toString().equals("")) {
                                float chars = Float.parseFloat(charSequence.toString().replace(",", ""));

                                // Rescales first, so MainActivity.upProd sees the updated buffer.
                                // A failed cast or parse is swallowed by the catch.
                                checkandUpdate((Integer) TakenMass.getTag(), chars);
                                ((MainActivity) context).upProd((Integer) TakenMass.getTag());

                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            TakenMass.addTextChangedListener(takenLoader);

            TakenmolesEditor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (molecules.size() > 0) {
                        if (_molecs.size() == 0)
                            _molecs = copydata(molecules);
                        try {
                            if (TakenMass.getTag() != null && !charSequence.toString().equals("")) {
                                float chars = Float.parseFloat(charSequence.toString().replace(",", ""));
                                // Mass = moles × molar mass. For example, 0.5 mol at 18 gives 9 g.
                                float d = chars * _molecs.get((Integer) TakenmolesEditor.getTag()).molar;
                                checkandUpdate((Integer) TakenMass.getTag(), d);
                                ((MainActivity) context).upProd((Integer) TakenmolesEditor.getTag());
                            }
                        } catch (Exception ignored) {
                            // This is the only watcher that reports bad input to the user; the
                            // others fail silently.
                            TakenmolesEditor.setError("Invalid Number");
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // The mass editor starts hidden and appears only after tapping takenMassShow.
            TakenMass.setVisibility(View.GONE);
            residue.setVisibility(View.GONE);
            width = viewm.getWidth();
        }
    }


}
