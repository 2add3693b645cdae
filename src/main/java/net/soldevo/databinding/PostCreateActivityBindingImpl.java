/*
 * Builds a PostCreateActivityBinding from an inflated post_create_activity tree and matches
 * PostCreateActivityBindingFaImpl line for line. mapBindings gathers 21 views into an array, with
 * the root ScrollView at 0 and the twenty ids at the slots in sViewsWithIds. The private
 * constructor casts them into the base fields and keeps the root as mboundView0. Rebind state
 * lives in mDirtyFlags, which invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears, all under the instance lock.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;

import org.apmem.tools.layouts.FlowLayout;

public class PostCreateActivityBindingImpl extends PostCreateActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id's number is its array slot. For example, R.id.etxRecipeTitle is 12 and becomes
        // the etxRecipeTitle field through bindings[12].
        sViewsWithIds.put(R.id.crd_photo, 1);
        sViewsWithIds.put(R.id.rllPhotoCardTitle, 2);
        sViewsWithIds.put(R.id.txtPhotoCardTitle, 3);
        sViewsWithIds.put(R.id.hslPhotoContainer, 4);
        sViewsWithIds.put(R.id.lltPhotoContainer, 5);
        sViewsWithIds.put(R.id.imgPhoto1, 6);
        sViewsWithIds.put(R.id.crd_location, 7);
        sViewsWithIds.put(R.id.txtPlaceCardTitle, 8);
        sViewsWithIds.put(R.id.rdbCookedByMe, 9);
        sViewsWithIds.put(R.id.rdbBought, 10);
        sViewsWithIds.put(R.id.llyRecipeContainer, 11);
        sViewsWithIds.put(R.id.etxRecipeTitle, 12);
        sViewsWithIds.put(R.id.llyPlaceContainer, 13);
        sViewsWithIds.put(R.id.etxLocalityName, 14);
        sViewsWithIds.put(R.id.etxLocalityAddress, 15);
        sViewsWithIds.put(R.id.etxDescription, 16);
        sViewsWithIds.put(R.id.crd_participant, 17);
        sViewsWithIds.put(R.id.btnAddParticipant, 18);
        sViewsWithIds.put(R.id.txtParticipantCardTitle, 19);
        sViewsWithIds.put(R.id.fllParticipant, 20);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    /**
     * Starts at all bits set. invalidateAll in the constructor lowers it to 0x1, which still
     * counts as pending.
     */
    private long mDirtyFlags = -1L;

    public PostCreateActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count covers slot 0 plus the twenty entries in sViewsWithIds. It must stay one more
        // than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PostCreateActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match each slot's view type. For example, bindings[20] is cast to
        // FlowLayout for fllParticipant, and a wrong slot here fails with ClassCastException at
        // construction.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[18]
            , (CardView) bindings[7]
            , (CardView) bindings[17]
            , (CardView) bindings[1]
            , (EditText) bindings[16]
            , (EditText) bindings[15]
            , (AutoCompleteTextView) bindings[14]
            , (AutoCompleteTextView) bindings[12]
            , (FlowLayout) bindings[20]
            , (HorizontalScrollView) bindings[4]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[11]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[9]
            , (RelativeLayout) bindings[2]
            , (AppTextView) bindings[19]
            , (AppTextView) bindings[3]
            , (AppTextView) bindings[8]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // mapBindings has already used the root tag, so it is cleared before setRootTag links this
        // binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        {
            return variableSet;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
