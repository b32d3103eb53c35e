/*
 * Plain holder of four public float values. The first constructor takes mole as an int, widened to
 * float, and sets residue to zero; the second sets all four.
 */
package com.valdalia.balancer.equationbalancer;

class ListOFMolec {
    public float mole;
    public float residue;
    public float taken;
    public float molar;
    public ListOFMolec(float taken, float molar,int mole){
        this.taken=taken;
        this.molar=molar;
        this.mole=mole;
        this.residue=0;
    }
    public ListOFMolec(float taken, float molar,float residue, float mole){
        this.taken=taken;
        this.molar=molar;
        this.residue=residue;
        this.mole=mole;
    }

}
