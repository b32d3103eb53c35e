package com.valdalia.balancer.equationbalancer;

/**
 * One species of an equation: its coefficient (Moles), molar mass (Mass) and the mass taken.
 */
public class Molecule {
    String name;
    public int Moles;
    public float Mass;
    public float takenMass;

    public Molecule(String name, int Moles, float Mass) {
        this.name = name;
        this.Moles = Moles;
        this.Mass = Mass;
        this.takenMass = Moles * Mass;
    }

    public String getName() {
        return name;
    }

    public int getMoles() {
        return Moles;
    }

    public float getMass() {
        return Mass;
    }

    public float getTakenMass() {
        return takenMass;
    }
}
