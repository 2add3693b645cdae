/*
 * Concrete binding for recipe_search_activity that has no variables and watches no observable
 * fields. On construction it collects the layout's views through mapBindings, using a table from
 * view id to array slot, then passes them to the parent's fields by casting each slot. It finishes
 * by setting the single dirty bit and requesting a rebind. executeBindings consumes that bit
 * without touching any view, which leaves hasPendingBindings false until invalidateAll runs again.
 */
package net.soldevo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class RecipeSearchActivityBindingImpl extends RecipeSearchActivityBinding  {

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

    public RecipeSearchActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 covers the fourteen id slots plus the root slot; with no included layouts,
        // sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RecipeSearchActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, while each index follows the slot table,
        // for example btnSearch maps to 2, so bindings[2] is cast to ImageButton; an index that
        // drifts from the table yields the wrong view or a ClassCastException. Zero local fields
        // are declared.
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
        // Removes the root's binding tag once mapBindings has used it to place the view in slot 0.
        this.mboundView0.setTag(null);
        // Attaches this binding to root, so looking up the binding from that view later returns
        // this instance.
        setRootTag(root);
        // The field initializer has already run by this point and set all bits; this replaces them
        // with bit 0 alone and queues the first rebind.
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
        // The layout declares no variables, so no id is ever accepted and the result is always
        // false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because zero were declared, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero happens under the lock shared with invalidateAll, so an
        // invalidation arriving at the same moment is not dropped; the copied value is never read.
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
