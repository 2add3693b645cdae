/*
 * Fills PostCreateActivityBinding's twenty view fields from an inflated post_create_activity tree.
 * It keeps the root ScrollView privately and runs an empty rebind cycle. mapBindings returns 21
 * slots: slot 0 for the root and slots 1 to 20 as listed in sViewsWithIds. The private constructor
 * casts each slot into the base constructor's alphabetical parameter list. mDirtyFlags is shared
 * by invalidateAll, hasPendingBindings and executeBindings under the instance lock, and is set
 * pending at construction and cleared by the first executeBindings.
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

public class PostCreateActivityBindingFaImpl extends PostCreateActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the views in the tree, not field names. For example,
        // R.id.btnAddParticipant is slot 18, which becomes the first base-constructor argument.
        sViewsWithIds = new SparseIntArray();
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

    private long mDirtyFlags = -1L;

    public PostCreateActivityBindingFaImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the root plus the twenty mapped ids. Adding an id to sViewsWithIds needs this
        // count raised too, or its slot would not exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PostCreateActivityBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ, so each cast pairs with one parameter. For
        // example, bindings[1] (crd_photo) goes to the fourth parameter, crdPhoto.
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
        // The tag is cleared on the root view after mapBindings has read it. setRootTag then links
        // this binding to the root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0 and requests a rebind. Any pending state is then cleared by the
                // next executeBindings.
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
        // Snapshot and reset happen together under the lock. Nothing acts on the snapshot, so a
        // run only clears the pending flag.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
