/*
 * Shows categories as a two-level showcase: each top-level category becomes a row, and that row's
 * horizontal list holds its child categories. Tapping a child opens RecipeListActivity filtered to
 * that one category. Top-level categories without children are left out.
 */
package net.soldevo.ui.recipe;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.EatableCategoryController;
import net.soldevo.databinding.RecipeWhatCookFragmentBinding;
import net.soldevo.entity.EatableCategory;
import net.soldevo.ui.component.showcase.MultiShowcaseAdapter;
import net.soldevo.ui.component.showcase.MultiShowcaseItem;
import net.soldevo.ui.component.showcase.ShowcaseAdapter;

public class RecipeWhatCookFragment extends BaseFragment {
    RecipeWhatCookFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding= DataBindingUtil.inflate(inflater, R.layout.recipe_what_cook_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void setupUI() {
        super.setupUI();
        showRecipeCategory();

    }


    public void showRecipeCategory(){
        // Categories whose parent_id is null are the top level.
        List<EatableCategory> lstParents = new EatableCategoryController(fragmentActivity).sqlite.readAll("parent_id is null",null,null,null);
        List<MultiShowcaseItem> lstMultiShowcaseItem = new ArrayList<>();
        for (EatableCategory parent : lstParents) {
            // One query runs per parent, and a parent with no children is skipped entirely.
            List<EatableCategory> lstChilds = new EatableCategoryController(fragmentActivity).sqlite.readAll("parent_id=?",new String[]{parent.id.toString()},null,null);
            if(lstChilds.size()==0) continue;
            MultiShowcaseItem multiShowcaseItem = new MultiShowcaseItem();
            multiShowcaseItem.title = parent.name;
            multiShowcaseItem.id =parent.id;
            // The adapter is final so the click listener can ask it for the clicked item's id.
            final ShowcaseAdapter childCategoryAdapter=new ShowcaseAdapter(fragmentActivity, EatableCategoryController.convertToShowcaseItem(lstChilds));
            childCategoryAdapter.setOnItemClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The position is taken from the clicked view's place in its parent, so the
                    // view must be a direct child of a RecyclerView.
                    final int itemPosition = ((RecyclerView)view.getParent()).getChildLayoutPosition(view);
                    long eatableCategoryId=childCategoryAdapter.getItemId(itemPosition);
                    Intent i=new Intent(fragmentActivity,RecipeListActivity.class);
                    // Only the category extra is set, so every other filter on the list screen
                    // stays null.
                    i.putExtra(RecipeListActivity.EXTRA_KEY_EATABLE_CATEGORY_IDS,new long[]{eatableCategoryId});
                    fragmentActivity.startActivity(i);
                }
            });
            multiShowcaseItem.showcaseAdapter = childCategoryAdapter;
            lstMultiShowcaseItem.add(multiShowcaseItem);
        }
        binding.rcvCategory.setAdapter(new MultiShowcaseAdapter(lstMultiShowcaseItem, fragmentActivity));
    }
}
