package com.valdalia.balancer.equationbalancer;

/**
 * The result type of EqnContainer.chemParser.
 */
public class Tokener {
}
