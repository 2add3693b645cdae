/*
 * Concrete binding for recipe_search_activity that declares no variables and observes no fields.
 * It finds the layout's views once, hands them to the parent's public fields, and keeps only a
 * dirty-flag word for the rebind cycle. Construction runs mapBindings over the tree using an
 * id-to-slot table, casts each slot to its view type, then marks the binding dirty and schedules a
 * rebind. executeBindings only clears that flag, so hasPendingBindings turns false after the first
 * pass and no view is altered by it.
 */
package net.soldevo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RecipeSearchActivityBindingFaImpl extends RecipeSearchActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.soldevo.R.id.etxRecipeName, 1);
        sViewsWithIds.put(net.soldevo.R.id.btnSearch, 2);
        sViewsWithIds.put(net.soldevo.R.id.btnEatableCategory, 3);
        sViewsWithIds.put(net.soldevo.R.id.txtEatableCategory, 4);
        sViewsWithIds.put(net.soldevo.R.id.fllEatableCategory, 5);
        sViewsWithIds.put(net.soldevo.R.id.btnIngredient, 6);
        sViewsWithIds.put(net.soldevo.R.id.fllIngredient, 7);
        sViewsWithIds.put(net.soldevo.R.id.chkHasAllIngredient, 8);
        sViewsWithIds.put(net.soldevo.R.id.chkDifficultyEasy, 9);
        sViewsWithIds.put(net.soldevo.R.id.chkDifficultyMedium, 10);
        sViewsWithIds.put(net.soldevo.R.id.chkDifficultyHard, 11);
        sViewsWithIds.put(net.soldevo.R.id.skbBakeTime, 12);
        sViewsWithIds.put(net.soldevo.R.id.txtBakeTime, 13);
        sViewsWithIds.put(net.soldevo.R.id.chkHasVideo, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public RecipeSearchActivityBindingFaImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length: the 14 id-mapped slots plus slot 0 for the root; sIncludes is
        // null because the layout includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RecipeSearchActivityBindingFaImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the slot table above, for example etxRecipeName maps to 1, so
        // bindings[1] becomes the AutoCompleteTextView; changing one side alone hands a field the
        // wrong view or throws ClassCastException. The 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[9]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[11]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[10]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[8]
            , (android.support.v7.widget.AppCompatCheckBox) bindings[14]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (org.apmem.tools.layouts.FlowLayout) bindings[5]
            , (org.apmem.tools.layouts.FlowLayout) bindings[7]
            , (android.support.v7.widget.AppCompatSeekBar) bindings[12]
            , (net.soldevo.ui.component.AppTextView) bindings[13]
            , (net.soldevo.ui.component.AppTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag by which mapBindings recognised the root, so the view no longer carries
        // that marker.
        this.mboundView0.setTag(null);
        // Records this binding on root so that later lookups from the view return this object.
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags, narrows the flags to
        // bit 0, and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables belong to this layout, so every variableId is refused and false is
        // returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change ever requests a rebind from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock as invalidateAll, so a call made between
        // the read and the clear cannot be lost; the value read is not used afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
