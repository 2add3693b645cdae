package net.soldevo.entity;

/**
 * Links a place to a specification by their ids.
 */
public class PlaceSpecification {
    public Long id;

    public Long place_id;
    public Long specification_id;

    public String update_date;
}
