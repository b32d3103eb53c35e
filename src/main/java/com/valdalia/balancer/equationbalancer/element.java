package com.valdalia.balancer.equationbalancer;

/**
 * One element symbol of a formula with its atom count.
 */
public class element {
    public String name;
    public float count;

    public element(String name, float count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public float getCount() {
        return count;
    }

    @Override
    public String toString() {
        return name;
    }
}
