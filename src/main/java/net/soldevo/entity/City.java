/*
 * Holds a city's id and name.
 */
package net.soldevo.entity;

public class City {
    public Long id;
    public String name;
}
