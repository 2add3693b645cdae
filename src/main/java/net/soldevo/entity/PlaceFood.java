package net.soldevo.entity;

/**
 * Holds a food offered at a place, with its price and description.
 */
public class PlaceFood {
    public Long place_id;
    public String food_name;
    public Long food_id;
    public Long id;
    public String description;
    public Float price;
}
