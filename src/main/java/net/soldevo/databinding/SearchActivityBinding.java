/*
 * Exposes the views of the search_activity layout, a search field and button, a result list, and
 * user and place images, counts and progress bars, as typed public fields. It offers static
 * inflate and bind methods for that layout. Overloads without a DataBindingComponent substitute
 * DataBindingUtil's default component and forward to the variants that take one, which call the
 * library with this layout's id. The concrete subclass assigns every field once through the
 * protected constructor.
 */
package net.soldevo.databinding;

import android.databinding.ViewDataBinding;

public abstract class SearchActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * Final view references set only by the constructor; a subclass finds each one by a view id of
     * the same name.
     */
    public final android.widget.ImageButton btnSearch;
    public final android.widget.EditText etxSearch;
    public final net.soldevo.ui.component.glide.CircularImageView imgPlace;
    public final net.soldevo.ui.component.glide.CircularImageView imgUser;
    public final android.widget.LinearLayout llySearchResult;
    public final android.widget.ProgressBar prgPlace;
    public final android.widget.ProgressBar prgUser;
    public final android.support.v7.widget.RecyclerView rcvResult;
    public final android.widget.RelativeLayout rllSearch;
    public final android.widget.TextView txtSearchPlaceCount;
    public final android.widget.TextView txtSearchUserCount;
    /**
     * Views arrive in field-declaration order; several parameters share a type (two
     * CircularImageViews, two ProgressBars, two TextViews), so a swapped argument compiles and
     * silently mismatches the fields. localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected SearchActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageButton btnSearch
        , android.widget.EditText etxSearch
        , net.soldevo.ui.component.glide.CircularImageView imgPlace
        , net.soldevo.ui.component.glide.CircularImageView imgUser
        , android.widget.LinearLayout llySearchResult
        , android.widget.ProgressBar prgPlace
        , android.widget.ProgressBar prgUser
        , android.support.v7.widget.RecyclerView rcvResult
        , android.widget.RelativeLayout rllSearch
        , android.widget.TextView txtSearchPlaceCount
        , android.widget.TextView txtSearchUserCount
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.btnSearch = btnSearch;
        this.etxSearch = etxSearch;
        this.imgPlace = imgPlace;
        this.imgUser = imgUser;
        this.llySearchResult = llySearchResult;
        this.prgPlace = prgPlace;
        this.prgUser = prgUser;
        this.rcvResult = rcvResult;
        this.rllSearch = rllSearch;
        this.txtSearchPlaceCount = txtSearchPlaceCount;
        this.txtSearchUserCount = txtSearchUserCount;
    }
    /**
     * When attachToRoot is true the inflated tree joins root; otherwise root, which may be null,
     * only lends layout parameters.
     */
    public static SearchActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, returning a detached tree.
     */
    public static SearchActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only meaningful for a view inflated from search_activity, because the binding is resolved by
     * that layout id.
     */
    public static SearchActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The shorter inflate overloads land here or in the next method; the cast is valid because
     * DataBindingUtil returns the binding type tied to search_activity.
     */
    public static SearchActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchActivityBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.soldevo.R.layout.search_activity, root, attachToRoot, bindingComponent);
    }
    public static SearchActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchActivityBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.soldevo.R.layout.search_activity, null, false, bindingComponent);
    }
    /**
     * Delegates to ViewDataBinding.bind with the layout id and narrows the returned binding to
     * this type.
     */
    public static SearchActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        return (SearchActivityBinding)bind(bindingComponent, view, net.soldevo.R.layout.search_activity);
    }
}
