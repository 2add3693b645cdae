/*
 * Plain data for one showcase row; a null score_like hides the like count.
 */
package net.soldevo.ui.component.showcase;

public class ShowcaseItem {
    public Long id;
    public String title;
    public String photoUrl;
    public Long score_like;
    public Integer my_score_like;
}
