/*
 * Gives typed access to the twenty named views of R.layout.post_create_activity: the photo,
 * location and participant cards, the radio buttons, the text inputs and their containers. The
 * static factories route every inflate and bind through DataBindingUtil with that layout id. The
 * concrete subclass produced there passes the located views to the protected constructor, which
 * stores them in public final fields. Callers then read and fill the form directly from those
 * fields.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;

import org.apmem.tools.layouts.FlowLayout;

public abstract class PostCreateActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnAddParticipant;

    @NonNull
    public final CardView crdLocation;

    @NonNull
    public final CardView crdParticipant;

    /**
     * Holds the view whose id is crd_photo. The field uses camel case while the id uses an
     * underscore, and crdLocation and crdParticipant follow the same pattern.
     */
    @NonNull
    public final CardView crdPhoto;

    @NonNull
    public final EditText etxDescription;

    @NonNull
    public final EditText etxLocalityAddress;

    /**
     * Typed as AutoCompleteTextView rather than EditText, so suggestion methods such as setAdapter
     * are available on it and on etxRecipeTitle.
     */
    @NonNull
    public final AutoCompleteTextView etxLocalityName;

    @NonNull
    public final AutoCompleteTextView etxRecipeTitle;

    /**
     * FlowLayout comes from the org.apmem.tools library, so callers must use that class's API when
     * adding participant views.
     */
    @NonNull
    public final FlowLayout fllParticipant;

    @NonNull
    public final HorizontalScrollView hslPhotoContainer;

    @NonNull
    public final ImageView imgPhoto1;

    @NonNull
    public final LinearLayout lltPhotoContainer;

    @NonNull
    public final LinearLayout llyPlaceContainer;

    @NonNull
    public final LinearLayout llyRecipeContainer;

    /**
     * rdbBought and rdbCookedByMe are separate fields. Nothing in this class links their checked
     * states.
     */
    @NonNull
    public final RadioButton rdbBought;

    @NonNull
    public final RadioButton rdbCookedByMe;

    @NonNull
    public final RelativeLayout rllPhotoCardTitle;

    @NonNull
    public final AppTextView txtParticipantCardTitle;

    @NonNull
    public final AppTextView txtPhotoCardTitle;

    @NonNull
    public final AppTextView txtPlaceCardTitle;

    /**
     * Parameters arrive in alphabetical field order, not layout order. A subclass must pass each
     * view under the matching name, because the types alone cannot tell the three CardViews or the
     * three AppTextViews apart.
     */
    protected PostCreateActivityBinding(DataBindingComponent bindingComponent,
                                        View root, int localFieldCount,
                                        ImageButton btnAddParticipant,
                                        CardView crdLocation,
                                        CardView crdParticipant,
                                        CardView crdPhoto,
                                        EditText etxDescription,
                                        EditText etxLocalityAddress,
                                        AutoCompleteTextView etxLocalityName,
                                        AutoCompleteTextView etxRecipeTitle,
                                        FlowLayout fllParticipant,
                                        HorizontalScrollView hslPhotoContainer,
                                        ImageView imgPhoto1,
                                        LinearLayout lltPhotoContainer,
                                        LinearLayout llyPlaceContainer,
                                        LinearLayout llyRecipeContainer,
                                        RadioButton rdbBought,
                                        RadioButton rdbCookedByMe,
                                        RelativeLayout rllPhotoCardTitle,
                                        AppTextView txtParticipantCardTitle,
                                        AppTextView txtPhotoCardTitle,
                                        AppTextView txtPlaceCardTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddParticipant = btnAddParticipant;
        this.crdLocation = crdLocation;
        this.crdParticipant = crdParticipant;
        this.crdPhoto = crdPhoto;
        this.etxDescription = etxDescription;
        this.etxLocalityAddress = etxLocalityAddress;
        this.etxLocalityName = etxLocalityName;
        this.etxRecipeTitle = etxRecipeTitle;
        this.fllParticipant = fllParticipant;
        this.hslPhotoContainer = hslPhotoContainer;
        this.imgPhoto1 = imgPhoto1;
        this.lltPhotoContainer = lltPhotoContainer;
        this.llyPlaceContainer = llyPlaceContainer;
        this.llyRecipeContainer = llyRecipeContainer;
        this.rdbBought = rdbBought;
        this.rdbCookedByMe = rdbCookedByMe;
        this.rllPhotoCardTitle = rllPhotoCardTitle;
        this.txtParticipantCardTitle = txtParticipantCardTitle;
        this.txtPhotoCardTitle = txtPhotoCardTitle;
        this.txtPlaceCardTitle = txtPlaceCardTitle;
    }

    /**
     * These overloads supply DataBindingUtil.getDefaultComponent() and forward to the
     * component-taking versions below, so both entry points share one inflation path.
     */
    @NonNull
    public static PostCreateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PostCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PostCreateActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the tree joins root; with false, root only provides layout
     * parameters. DataBindingUtil chooses which subclass to instantiate, and the result is
     * returned as this abstract type.
     */
    @Nullable
    public static PostCreateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PostCreateActivityBinding>inflate(inflater, R.layout.post_create_activity, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static PostCreateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false mean the returned getRoot() is detached, and the caller must add
        // it to a window or container.
        return DataBindingUtil.<PostCreateActivityBinding>inflate(inflater, R.layout.post_create_activity, null, false, bindingComponent);
    }

    @Nullable
    public static PostCreateActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from R.layout.post_create_activity. The cast relies on
        // that layout id matching.
        return (PostCreateActivityBinding)bind(bindingComponent, view, R.layout.post_create_activity);
    }
}
