package net.soldevo.entity;

/**
 * Holds a region within a city, with its coordinates and name.
 */
public class Region {
    public Long city_id;
    public Double latitude;
    public Long id;
    public String update_date;
    public Double longitude;
    public String name;
}
