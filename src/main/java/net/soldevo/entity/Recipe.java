package net.soldevo.entity;

import com.garsarel.annotation.DbColumn;

import java.util.List;

/**
 * Holds a recipe with its media, servings, bake time and difficulty, plus nested photos,
 * ingredients, comments and owner user.
 */
public class Recipe {
    /**
     * id is marked primary key without autoIncrement, unlike User and Contact, so a stored id must
     * already be set.
     */
    @DbColumn(primaryKey = true)
    public Long id;
    public String title;
    public String cover_url;
    public String video_url;
    public Long owner_user_id;
    /**
     * serving is the default servings count that RecipeIngredient.getAmountWithUnit can scale
     * ingredient amounts from.
     */
    public Integer serving;
    public Long bake_time;
    public Long food_id;
    public Long score_like;
    public List<Photo> photos;
    public List<RecipeIngredient> recipeIngredients;
    public String update_date;
    public List<Comment> comments;
    public String description;
    public Long difficulty;
    public String difficulty_title;
    public Integer magazine_issue_number;

    public User ownerUser;
    public Integer my_score_like;

    public String insert_date;
}
