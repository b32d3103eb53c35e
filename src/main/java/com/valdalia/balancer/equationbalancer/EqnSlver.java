/*
 * Declares an empty public class with no fields or methods.
 */
package com.valdalia.balancer.equationbalancer;

public class EqnSlver {

}
