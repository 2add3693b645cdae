/*
 * Builds the data-binding object for a tagged root view, and maps such tags back to layout
 * resource ids. getDataBinder takes a layout id and reads the root view's tag. The tag decides
 * between two generated classes for that layout: a plain one for the "layout/" tag and an Fa one
 * for the "layout-fa/" tag. getLayoutId does the reverse and turns one of those tag strings into
 * the shared layout id. Both methods switch on the tag's hash code and then confirm with equals,
 * so a new or renamed layout must be listed in both for them to agree. convertBrIdToString maps
 * small integer ids onto a fixed key array held by a nested class.
 */
package android.databinding;

import android.view.View;

import net.soldevo.databinding.AppListLayoutBindingFaImpl;
import net.soldevo.databinding.AppListLayoutBindingImpl;
import net.soldevo.databinding.AppToolbarActivityBindingFaImpl;
import net.soldevo.databinding.AppToolbarActivityBindingImpl;
import net.soldevo.databinding.BookmarkActivityBindingFaImpl;
import net.soldevo.databinding.BookmarkActivityBindingImpl;
import net.soldevo.databinding.CommentCreateActivityBindingFaImpl;
import net.soldevo.databinding.CommentCreateActivityBindingImpl;
import net.soldevo.databinding.CommentListActivityBindingFaImpl;
import net.soldevo.databinding.CommentListActivityBindingImpl;
import net.soldevo.databinding.CommentSampleFragmentBindingFaImpl;
import net.soldevo.databinding.CommentSampleFragmentBindingImpl;
import net.soldevo.databinding.DashboardActivityBindingFaImpl;
import net.soldevo.databinding.DashboardActivityBindingImpl;
import net.soldevo.databinding.DrawerActivityBindingFaImpl;
import net.soldevo.databinding.DrawerActivityBindingImpl;
import net.soldevo.databinding.DrawerListHeaderBindingFaImpl;
import net.soldevo.databinding.DrawerListHeaderBindingImpl;
import net.soldevo.databinding.FollowActivityBindingFaImpl;
import net.soldevo.databinding.FollowActivityBindingImpl;
import net.soldevo.databinding.FollowInviteFragmentBindingFaImpl;
import net.soldevo.databinding.FollowInviteFragmentBindingImpl;
import net.soldevo.databinding.GuideActivityBindingFaImpl;
import net.soldevo.databinding.GuideActivityBindingImpl;
import net.soldevo.databinding.HomeFragmentBindingFaImpl;
import net.soldevo.databinding.HomeFragmentBindingImpl;
import net.soldevo.databinding.LinearSelectorActivityBindingFaImpl;
import net.soldevo.databinding.LinearSelectorActivityBindingImpl;
import net.soldevo.databinding.NotificationListActivityBindingFaImpl;
import net.soldevo.databinding.NotificationListActivityBindingImpl;
import net.soldevo.databinding.PhotoActivityBindingFaImpl;
import net.soldevo.databinding.PhotoActivityBindingImpl;
import net.soldevo.databinding.PhotoDetailActivityBindingFaImpl;
import net.soldevo.databinding.PhotoDetailActivityBindingImpl;
import net.soldevo.databinding.PhotoGridActivityBindingFaImpl;
import net.soldevo.databinding.PhotoGridActivityBindingImpl;
import net.soldevo.databinding.PlaceActivityBindingFaImpl;
import net.soldevo.databinding.PlaceActivityBindingImpl;
import net.soldevo.databinding.PlaceListActivityBindingFaImpl;
import net.soldevo.databinding.PlaceListActivityBindingImpl;
import net.soldevo.databinding.PlaceSampleFragmentBindingFaImpl;
import net.soldevo.databinding.PlaceSampleFragmentBindingImpl;
import net.soldevo.databinding.PlaceSearchActivityBindingFaImpl;
import net.soldevo.databinding.PlaceSearchActivityBindingImpl;
import net.soldevo.databinding.PlaceSyncActivityBindingFaImpl;
import net.soldevo.databinding.PlaceSyncActivityBindingImpl;
import net.soldevo.databinding.PlaceWhereGoFragmentBindingFaImpl;
import net.soldevo.databinding.PlaceWhereGoFragmentBindingImpl;
import net.soldevo.databinding.PostCreateActivityBindingFaImpl;
import net.soldevo.databinding.PostCreateActivityBindingImpl;
import net.soldevo.databinding.PostSampleFragmentBindingFaImpl;
import net.soldevo.databinding.PostSampleFragmentBindingImpl;
import net.soldevo.databinding.RecipeActivityBindingFaImpl;
import net.soldevo.databinding.RecipeActivityBindingImpl;
import net.soldevo.databinding.RecipeListActivityBindingFaImpl;
import net.soldevo.databinding.RecipeListActivityBindingImpl;
import net.soldevo.databinding.RecipeSearchActivityBindingFaImpl;
import net.soldevo.databinding.RecipeSearchActivityBindingImpl;
import net.soldevo.databinding.RecipeWhatCookFragmentBindingFaImpl;
import net.soldevo.databinding.RecipeWhatCookFragmentBindingImpl;
import net.soldevo.databinding.SearchActivityBindingFaImpl;
import net.soldevo.databinding.SearchActivityBindingImpl;
import net.soldevo.databinding.SettingActivityBindingFaImpl;
import net.soldevo.databinding.SettingActivityBindingImpl;
import net.soldevo.databinding.ShoppingListActivityBindingFaImpl;
import net.soldevo.databinding.ShoppingListActivityBindingImpl;
import net.soldevo.databinding.SpamActivityBindingFaImpl;
import net.soldevo.databinding.SpamActivityBindingImpl;
import net.soldevo.databinding.SubscriptionActivityBindingFaImpl;
import net.soldevo.databinding.SubscriptionActivityBindingImpl;
import net.soldevo.databinding.UserPostListActivityBindingFaImpl;
import net.soldevo.databinding.UserPostListActivityBindingImpl;
import net.soldevo.databinding.UserProfileEditActivityBindingFaImpl;
import net.soldevo.databinding.UserProfileEditActivityBindingImpl;
import net.soldevo.databinding.UserSearchActivityBindingFaImpl;
import net.soldevo.databinding.UserSearchActivityBindingImpl;
import net.soldevo.databinding.UserSigninActivityBindingFaImpl;
import net.soldevo.databinding.UserSigninActivityBindingImpl;
import net.soldevo.databinding.UserSignupActivityBindingFaImpl;
import net.soldevo.databinding.UserSignupActivityBindingImpl;
import net.soldevo.databinding.VideoActivityBindingFaImpl;
import net.soldevo.databinding.VideoActivityBindingImpl;

/**
 * Holds no instance fields, so results depend only on the arguments and the R.layout constants,
 * and one instance gives the same answer every time.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 14;
  public DataBinderMapper() {
  }
  /**
   * Dispatches in two levels: the outer switch selects a layout by resource id, then the inner
   * switch on the tag's hash code picks the variant. For a listed layout id, view must be non-null
   * because getTag is called on it unconditionally. Its tag must also be exactly one of the two
   * strings listed for that layout. A match returns a newly constructed binding, so two calls for
   * the same view build two separate objects. A missing tag throws RuntimeException, any other tag
   * throws IllegalArgumentException, and an unlisted layoutId returns null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Case labels are R.layout constants, which must be compile-time constants for a switch. A
    // layoutId equal to none of them skips every block and reaches the final return null.
    switch(layoutId) {
      case  net.soldevo.R.layout.app_list_layout: {
        // The tag is read once into a local, so the null check, the hash switch, the equals tests
        // and the error message all see the same object.
        final Object tag = view.getTag();
        // The null check must come before tag.hashCode(), which would otherwise throw
        // NullPointerException. It also keeps a never-tagged view (exception) apart from an
        // unknown layout id (null result).
        if(tag == null) {
          // This message does not name the layout, unlike the IllegalArgumentException further
          // down. The layout has to be worked out from the caller's stack.
          throw new RuntimeException("view must have a tag");
        }
        // Switching on the hash code jumps straight to the one candidate string instead of calling
        // equals against each tag in turn. The constant only narrows the search; the equals inside
        // the case decides.
        switch(tag.hashCode()) {
          // Reached only when the tag's hash code equals this constant. A different string with
          // the same hash fails the equals, breaks out, and ends in the IllegalArgumentException
          // below, so it never builds the wrong binding.
          case 318668185: {
            // A view tagged "layout/app_list_layout_0" passes and gets the plain implementation.
            // The trailing "_0" is part of the exact string, so "layout/app_list_layout_1" fails
            // here and throws below.
            if(tag.equals("layout/app_list_layout_0")) {
              return new AppListLayoutBindingImpl(bindingComponent, view);
            }
            // The break sends a failed equals straight to the throw after the switch instead of
            // falling into the next case's body.
            break;
          }
          // This is the second tag for the same layout id. The "layout-fa/" prefix selects
          // AppListLayoutBindingFaImpl, so one R.layout id can yield two binding classes, chosen
          // only by the view's tag.
          case 2031507373: {
            if(tag.equals("layout-fa/app_list_layout_0")) {
              return new AppListLayoutBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        // Reached when the tag is non-null but nothing matched, either because no case constant
        // equals its hash or because equals failed. String concatenation calls the tag's toString
        // for the message.
        throw new IllegalArgumentException("The tag for app_list_layout is invalid. Received: " + tag);
      }
      // Same pattern for app_toolbar_activity. Here the Fa case is listed first, which changes
      // nothing: a switch picks its case by value, not by position.
      case  net.soldevo.R.layout.app_toolbar_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          // Case constants can be negative because hash codes are signed ints. Only equality with
          // the tag's hash matters.
          case -1542746093: {
            if(tag.equals("layout-fa/app_toolbar_activity_0")) {
              return new AppToolbarActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -1322631769: {
            if(tag.equals("layout/app_toolbar_activity_0")) {
              return new AppToolbarActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for app_toolbar_activity is invalid. Received: " + tag);
      }
      // "layout-fa/bookmark_activity_0" yields BookmarkActivityBindingFaImpl and
      // "layout/bookmark_activity_0" yields BookmarkActivityBindingImpl. Any other non-null tag
      // throws the IllegalArgumentException that names bookmark_activity, even a valid tag of a
      // different layout.
      case  net.soldevo.R.layout.bookmark_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1426697304: {
            if(tag.equals("layout-fa/bookmark_activity_0")) {
              return new BookmarkActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 360712004: {
            if(tag.equals("layout/bookmark_activity_0")) {
              return new BookmarkActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for bookmark_activity is invalid. Received: " + tag);
      }
      // Tags are checked only against the layout id passed in. A view tagged
      // "layout/comment_list_activity_0" but passed with the comment_create_activity id is
      // rejected, so callers must pair each id with a view carrying one of that layout's own tags.
      case  net.soldevo.R.layout.comment_create_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1622976590: {
            if(tag.equals("layout-fa/comment_create_activity_0")) {
              return new CommentCreateActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 1682755998: {
            if(tag.equals("layout/comment_create_activity_0")) {
              return new CommentCreateActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for comment_create_activity is invalid. Received: " + tag);
      }
      // Each binding constructor here gets the same two arguments: the DataBindingComponent passed
      // through unchanged and the tagged root view. The mapper itself does not inspect or keep
      // either.
      case  net.soldevo.R.layout.comment_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -789928304: {
            if(tag.equals("layout-fa/comment_list_activity_0")) {
              return new CommentListActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 1738648444: {
            if(tag.equals("layout/comment_list_activity_0")) {
              return new CommentListActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for comment_list_activity is invalid. Received: " + tag);
      }
      // Fragment layouts take the same path as activity layouts. Nothing in the dispatch tells
      // them apart beyond the layout id and the tag strings.
      case  net.soldevo.R.layout.comment_sample_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1941205691: {
            if(tag.equals("layout-fa/comment_sample_fragment_0")) {
              return new CommentSampleFragmentBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 1364526897: {
            if(tag.equals("layout/comment_sample_fragment_0")) {
              return new CommentSampleFragmentBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for comment_sample_fragment is invalid. Received: " + tag);
      }
      // Each inner switch has two cases and no default, so every unmatched path, including a hash
      // match whose equals fails, leaves the switch and reaches the throw.
      case  net.soldevo.R.layout.dashboard_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 561107792: {
            if(tag.equals("layout/dashboard_activity_0")) {
              return new DashboardActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -753086276: {
            if(tag.equals("layout-fa/dashboard_activity_0")) {
              return new DashboardActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for dashboard_activity is invalid. Received: " + tag);
      }
      // The tag is typed Object, so tag.equals is the tag's own equals method. For a String tag
      // that is an exact, case-sensitive comparison, so "Layout/drawer_activity_0" is rejected.
      case  net.soldevo.R.layout.drawer_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1163470205: {
            if(tag.equals("layout-fa/drawer_activity_0")) {
              return new DrawerActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -549368983: {
            if(tag.equals("layout/drawer_activity_0")) {
              return new DrawerActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for drawer_activity is invalid. Received: " + tag);
      }
      // Both exceptions thrown in these blocks are unchecked. getDataBinder therefore declares no
      // throws clause, and callers get no compile-time prompt to handle a bad or missing tag.
      case  net.soldevo.R.layout.drawer_list_header: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -883148682: {
            if(tag.equals("layout/drawer_list_header_0")) {
              return new DrawerListHeaderBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 2097624546: {
            if(tag.equals("layout-fa/drawer_list_header_0")) {
              return new DrawerListHeaderBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for drawer_list_header is invalid. Received: " + tag);
      }
      // Trace: layoutId is R.layout.follow_activity and the tag is "layout/follow_activity_0". Its
      // hash selects the 2069614761 case, equals succeeds, and FollowActivityBindingImpl is
      // returned; the Fa case body never runs.
      case  net.soldevo.R.layout.follow_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -512513347: {
            if(tag.equals("layout-fa/follow_activity_0")) {
              return new FollowActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 2069614761: {
            if(tag.equals("layout/follow_activity_0")) {
              return new FollowActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for follow_activity is invalid. Received: " + tag);
      }
      // The layout name is written out as text in the error message. Renaming a layout means
      // changing the R.layout label, both tag strings, both constructor calls, this message and
      // the matching cases in getLayoutId together.
      case  net.soldevo.R.layout.follow_invite_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -502153574: {
            if(tag.equals("layout-fa/follow_invite_fragment_0")) {
              return new FollowInviteFragmentBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 574314286: {
            if(tag.equals("layout/follow_invite_fragment_0")) {
              return new FollowInviteFragmentBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for follow_invite_fragment is invalid. Received: " + tag);
      }
      // A further variant of a layout needs another case whose constant is the hash code of the
      // new tag string. If the constant does not equal that hash, the case is never entered and
      // every view carrying the tag throws.
      case  net.soldevo.R.layout.guide_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1331564588: {
            if(tag.equals("layout-fa/guide_activity_0")) {
              return new GuideActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -278438808: {
            if(tag.equals("layout/guide_activity_0")) {
              return new GuideActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for guide_activity is invalid. Received: " + tag);
      }
      // The declared return type is ViewDataBinding. Callers receive HomeFragmentBindingImpl and
      // HomeFragmentBindingFaImpl through that one type and cannot tell which variant they got
      // without checking its class.
      case  net.soldevo.R.layout.home_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -648414320: {
            if(tag.equals("layout-fa/home_fragment_0")) {
              return new HomeFragmentBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 78294140: {
            if(tag.equals("layout/home_fragment_0")) {
              return new HomeFragmentBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      // The tag string alone chooses between LinearSelectorActivityBindingImpl and
      // LinearSelectorActivityBindingFaImpl. The layout id is the same for both.
      case  net.soldevo.R.layout.linear_selector_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 510496075: {
            if(tag.equals("layout/linear_selector_activity_0")) {
              return new LinearSelectorActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 1112000951: {
            if(tag.equals("layout-fa/linear_selector_activity_0")) {
              return new LinearSelectorActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for linear_selector_activity is invalid. Received: " + tag);
      }
      // Trace: layoutId R.layout.notification_list_activity with tag
      // "layout-fa/notification_list_activity_0". The hash matches the -197220322 case, equals
      // succeeds, and NotificationListActivityBindingFaImpl is returned.
      case  net.soldevo.R.layout.notification_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1577178802: {
            if(tag.equals("layout/notification_list_activity_0")) {
              return new NotificationListActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -197220322: {
            if(tag.equals("layout-fa/notification_list_activity_0")) {
              return new NotificationListActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for notification_list_activity is invalid. Received: " + tag);
      }
      // photo_activity, photo_detail_activity and photo_grid_activity each have their own id and
      // tag strings. A tag from one never passes another's equals, even though the names share a
      // prefix.
      case  net.soldevo.R.layout.photo_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1896747298: {
            if(tag.equals("layout-fa/photo_activity_0")) {
              return new PhotoActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -843621518: {
            if(tag.equals("layout/photo_activity_0")) {
              return new PhotoActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for photo_activity is invalid. Received: " + tag);
      }
      // A view tagged "layout/photo_detail_activity_0" but handed over with
      // R.layout.photo_activity enters the block above and throws there. It never reaches this
      // block, because the outer switch already chose by id.
      case  net.soldevo.R.layout.photo_detail_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -515399940: {
            if(tag.equals("layout/photo_detail_activity_0")) {
              return new PhotoDetailActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 1250990608: {
            if(tag.equals("layout-fa/photo_detail_activity_0")) {
              return new PhotoDetailActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for photo_detail_activity is invalid. Received: " + tag);
      }
      // The photo_grid_activity pair follows the same two-tag scheme. Here too a tag's hash and
      // exact text must both match for a binding to be built.
      case  net.soldevo.R.layout.photo_grid_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -723342233: {
            if(tag.equals("layout/photo_grid_activity_0")) {
              return new PhotoGridActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 1486314619: {
            if(tag.equals("layout-fa/photo_grid_activity_0")) {
              return new PhotoGridActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for photo_grid_activity is invalid. Received: " + tag);
      }
      // place_activity and place_list_activity tags share the "place_" start, but equals compares
      // the whole string. A place_list tag sent with the place_activity id therefore throws here.
      case  net.soldevo.R.layout.place_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 2023402729: {
            if(tag.equals("layout-fa/place_activity_0")) {
              return new PlaceActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -1218438787: {
            if(tag.equals("layout/place_activity_0")) {
              return new PlaceActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for place_activity is invalid. Received: " + tag);
      }
      // "layout-fa/place_list_activity_0" yields PlaceListActivityBindingFaImpl and
      // "layout/place_list_activity_0" yields PlaceListActivityBindingImpl. Any other tag throws
      // the IllegalArgumentException naming place_list_activity.
      case  net.soldevo.R.layout.place_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1669623580: {
            if(tag.equals("layout/place_list_activity_0")) {
              return new PlaceListActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 540033272: {
            if(tag.equals("layout-fa/place_list_activity_0")) {
              return new PlaceListActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for place_list_activity is invalid. Received: " + tag);
      }
      // place_sample_fragment is dispatched the same way as the activity layouts around it. It has
      // its own error message naming the layout.
      case  net.soldevo.R.layout.place_sample_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1219808615: {
            if(tag.equals("layout/place_sample_fragment_0")) {
              return new PlaceSampleFragmentBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 546581933: {
            if(tag.equals("layout-fa/place_sample_fragment_0")) {
              return new PlaceSampleFragmentBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for place_sample_fragment is invalid. Received: " + tag);
      }
      // place_search_activity is a separate layout id from search_activity further down. The two
      // never share a block, whatever their names suggest.
      case  net.soldevo.R.layout.place_search_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1569730578: {
            if(tag.equals("layout-fa/place_search_activity_0")) {
              return new PlaceSearchActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 958846170: {
            if(tag.equals("layout/place_search_activity_0")) {
              return new PlaceSearchActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for place_search_activity is invalid. Received: " + tag);
      }
      // Example: tag "layout/place_sync_activity_0" hits the 66909895 case and gets
      // PlaceSyncActivityBindingImpl. Its Fa sibling hits -2018400549 instead.
      case  net.soldevo.R.layout.place_sync_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 66909895: {
            if(tag.equals("layout/place_sync_activity_0")) {
              return new PlaceSyncActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -2018400549: {
            if(tag.equals("layout-fa/place_sync_activity_0")) {
              return new PlaceSyncActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for place_sync_activity is invalid. Received: " + tag);
      }
      // Both tags of place_where_go_fragment are handled here, and getLayoutId maps them back to
      // this same id. That lets a tag read from a view round-trip through getLayoutId into this
      // block.
      case  net.soldevo.R.layout.place_where_go_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1174138729: {
            if(tag.equals("layout-fa/place_where_go_fragment_0")) {
              return new PlaceWhereGoFragmentBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 2131593859: {
            if(tag.equals("layout/place_where_go_fragment_0")) {
              return new PlaceWhereGoFragmentBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for place_where_go_fragment is invalid. Received: " + tag);
      }
      // Both constants in this pair are negative, which has no effect. The pair is resolved purely
      // by value, with equals as the final check.
      case  net.soldevo.R.layout.post_create_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -773535543: {
            if(tag.equals("layout/post_create_activity_0")) {
              return new PostCreateActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -993649867: {
            if(tag.equals("layout-fa/post_create_activity_0")) {
              return new PostCreateActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for post_create_activity is invalid. Received: " + tag);
      }
      // A tag matching neither post_sample_fragment string, for example one ending in "_1", throws
      // an IllegalArgumentException that names post_sample_fragment and shows the received tag.
      case  net.soldevo.R.layout.post_sample_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1311878968: {
            if(tag.equals("layout-fa/post_sample_fragment_0")) {
              return new PostSampleFragmentBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -1091764644: {
            if(tag.equals("layout/post_sample_fragment_0")) {
              return new PostSampleFragmentBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for post_sample_fragment is invalid. Received: " + tag);
      }
      // Four recipe layouts sit next to each other below, and each owns its two tags. The layout
      // id alone chooses the block, so a wrong id throws even when the tag is a valid recipe tag.
      case  net.soldevo.R.layout.recipe_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 156555948: {
            if(tag.equals("layout/recipe_activity_0")) {
              return new RecipeActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 1869395136: {
            if(tag.equals("layout-fa/recipe_activity_0")) {
              return new RecipeActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for recipe_activity is invalid. Received: " + tag);
      }
      // RecipeListActivityBindingFaImpl serves the "layout-fa/" tag and
      // RecipeListActivityBindingImpl the "layout/" tag. Both are built from the same component
      // and view.
      case  net.soldevo.R.layout.recipe_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -43219071: {
            if(tag.equals("layout-fa/recipe_list_activity_0")) {
              return new RecipeListActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 176895253: {
            if(tag.equals("layout/recipe_list_activity_0")) {
              return new RecipeListActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for recipe_list_activity is invalid. Received: " + tag);
      }
      // recipe_search_activity, place_search_activity, user_search_activity and search_activity
      // are four separate ids here. Their tags differ in the text between the prefix and "_0".
      case  net.soldevo.R.layout.recipe_search_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1641951435: {
            if(tag.equals("layout/recipe_search_activity_0")) {
              return new RecipeSearchActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 565483575: {
            if(tag.equals("layout-fa/recipe_search_activity_0")) {
              return new RecipeSearchActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for recipe_search_activity is invalid. Received: " + tag);
      }
      // recipe_what_cook_fragment follows the same scheme. Passing a view with no tag throws
      // RuntimeException before its hash is computed.
      case  net.soldevo.R.layout.recipe_what_cook_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1217893987: {
            if(tag.equals("layout-fa/recipe_what_cook_fragment_0")) {
              return new RecipeWhatCookFragmentBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case 1610291337: {
            if(tag.equals("layout/recipe_what_cook_fragment_0")) {
              return new RecipeWhatCookFragmentBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for recipe_what_cook_fragment is invalid. Received: " + tag);
      }
      // Because tags are compared whole, "layout/search_activity_0" cannot match any tag of the
      // longer-named search layouts, even though it is a suffix of theirs.
      case  net.soldevo.R.layout.search_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1853778350: {
            if(tag.equals("layout/search_activity_0")) {
              return new SearchActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -140939162: {
            if(tag.equals("layout-fa/search_activity_0")) {
              return new SearchActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
      }
      // setting_activity maps "layout/setting_activity_0" to SettingActivityBindingImpl and
      // "layout-fa/setting_activity_0" to SettingActivityBindingFaImpl. Nothing else is accepted.
      case  net.soldevo.R.layout.setting_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 565440340: {
            if(tag.equals("layout/setting_activity_0")) {
              return new SettingActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 2123847616: {
            if(tag.equals("layout-fa/setting_activity_0")) {
              return new SettingActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
      }
      // An unmatched tag here produces a message such as "The tag for shopping_list_activity is
      // invalid. Received: " followed by the tag's toString text.
      case  net.soldevo.R.layout.shopping_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1126051921: {
            if(tag.equals("layout/shopping_list_activity_0")) {
              return new ShoppingListActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case 2092447515: {
            if(tag.equals("layout-fa/shopping_list_activity_0")) {
              return new ShoppingListActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for shopping_list_activity is invalid. Received: " + tag);
      }
      // The Fa case comes first and the plain case second. As elsewhere, listing order has no
      // effect on which binding is chosen.
      case  net.soldevo.R.layout.spam_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1622544357: {
            if(tag.equals("layout-fa/spam_activity_0")) {
              return new SpamActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -1945714479: {
            if(tag.equals("layout/spam_activity_0")) {
              return new SpamActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for spam_activity is invalid. Received: " + tag);
      }
      // A view whose tag is a non-String object fails both equals tests against the String
      // literals unless that object's own equals accepts a String. Such a view ends in the
      // IllegalArgumentException.
      case  net.soldevo.R.layout.subscription_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1599758993: {
            if(tag.equals("layout-fa/subscription_activity_0")) {
              return new SubscriptionActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -166631555: {
            if(tag.equals("layout/subscription_activity_0")) {
              return new SubscriptionActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for subscription_activity is invalid. Received: " + tag);
      }
      // user_post_list_activity resolves to UserPostListActivityBindingImpl or
      // UserPostListActivityBindingFaImpl. Each call constructs a new instance around the given
      // view.
      case  net.soldevo.R.layout.user_post_list_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 1875911921: {
            if(tag.equals("layout/user_post_list_activity_0")) {
              return new UserPostListActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -1429820667: {
            if(tag.equals("layout-fa/user_post_list_activity_0")) {
              return new UserPostListActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for user_post_list_activity is invalid. Received: " + tag);
      }
      // Both variant classes for user_profile_edit_activity take the same constructor arguments.
      // The caller's code path does not change with the variant chosen.
      case  net.soldevo.R.layout.user_profile_edit_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case 444367376: {
            if(tag.equals("layout/user_profile_edit_activity_0")) {
              return new UserProfileEditActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -1330031748: {
            if(tag.equals("layout-fa/user_profile_edit_activity_0")) {
              return new UserProfileEditActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for user_profile_edit_activity is invalid. Received: " + tag);
      }
      // user_search_activity is dispatched only by its own id. Its tags are unrelated to those of
      // search_activity despite the shared word.
      case  net.soldevo.R.layout.user_search_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -845504760: {
            if(tag.equals("layout/user_search_activity_0")) {
              return new UserSearchActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
          case -1065619084: {
            if(tag.equals("layout-fa/user_search_activity_0")) {
              return new UserSearchActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for user_search_activity is invalid. Received: " + tag);
      }
      // user_signin_activity and user_signup_activity sit in adjacent blocks with similar names.
      // Their tag strings differ, so a signup tag sent with the signin id throws here.
      case  net.soldevo.R.layout.user_signin_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -1616066758: {
            if(tag.equals("layout-fa/user_signin_activity_0")) {
              return new UserSigninActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -1395952434: {
            if(tag.equals("layout/user_signin_activity_0")) {
              return new UserSigninActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for user_signin_activity is invalid. Received: " + tag);
      }
      // "layout-fa/user_signup_activity_0" yields UserSignupActivityBindingFaImpl and
      // "layout/user_signup_activity_0" yields UserSignupActivityBindingImpl.
      case  net.soldevo.R.layout.user_signup_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -583770108: {
            if(tag.equals("layout-fa/user_signup_activity_0")) {
              return new UserSignupActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -363655784: {
            if(tag.equals("layout/user_signup_activity_0")) {
              return new UserSignupActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for user_signup_activity is invalid. Received: " + tag);
      }
      // This is the last listed layout. Like every block above, it ends in a return or a throw, so
      // control never falls out of one outer case into the next or down to return null.
      case  net.soldevo.R.layout.video_activity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        switch(tag.hashCode()) {
          case -2080145163: {
            if(tag.equals("layout-fa/video_activity_0")) {
              return new VideoActivityBindingFaImpl(bindingComponent, view);
            }
            break;
          }
          case -1027019383: {
            if(tag.equals("layout/video_activity_0")) {
              return new VideoActivityBindingImpl(bindingComponent, view);
            }
            break;
          }
        }
        throw new IllegalArgumentException("The tag for video_activity is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matched no outer case. Null here means this mapper has no binding
    // for that layout, not that the view or its tag was bad.
    return null;
  }

  /**
   * No layout is handled for an array of root views, so the result is null for any arguments. Only
   * the single-view overload above builds bindings.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Maps a tag string back to its layout resource id. Both variants of a layout give the same id:
   * "layout/home_fragment_0" and "layout-fa/home_fragment_0" both return R.layout.home_fragment.
   * The result names the layout but not the variant; getDataBinder reads the tag again to pick the
   * variant.
   */
  int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unrecognized tag, instead of throwing as
    // getDataBinder does. Android resource ids are never 0, so callers can read 0 as "no layout".
    if (tag == null) {
      return 0;
    }
    // The hash is computed once and switched on. Each layout appears twice, once per prefix, so
    // one flat switch covers all tags instead of nesting by layout.
    final int code = tag.hashCode();
    // Cases appear in ascending order of their constants. Java rejects duplicate case labels at
    // compile time, so two tags with equal hashes would have to share one case body that tests
    // both strings.
    switch(code) {
      // Example: "layout-fa/video_activity_0" lands here and returns R.layout.video_activity. Its
      // plain sibling "layout/video_activity_0" is found under -1027019383, and both return the
      // same id.
      case -2080145163:  {
        if(tag.equals("layout-fa/video_activity_0")) {
          return net.soldevo.R.layout.video_activity;
        }
        // A failed equals breaks to the final return 0 rather than trying other cases. No other
        // case can hold a string with this hash.
        break;
      }
      case -2018400549:  {
        if(tag.equals("layout-fa/place_sync_activity_0")) {
          return net.soldevo.R.layout.place_sync_activity;
        }
        break;
      }
      case -1945714479:  {
        if(tag.equals("layout/spam_activity_0")) {
          return net.soldevo.R.layout.spam_activity;
        }
        break;
      }
      case -1941205691:  {
        if(tag.equals("layout-fa/comment_sample_fragment_0")) {
          return net.soldevo.R.layout.comment_sample_fragment;
        }
        break;
      }
      case -1896747298:  {
        if(tag.equals("layout-fa/photo_activity_0")) {
          return net.soldevo.R.layout.photo_activity;
        }
        break;
      }
      case -1853778350:  {
        if(tag.equals("layout/search_activity_0")) {
          return net.soldevo.R.layout.search_activity;
        }
        break;
      }
      case -1669623580:  {
        if(tag.equals("layout/place_list_activity_0")) {
          return net.soldevo.R.layout.place_list_activity;
        }
        break;
      }
      case -1622976590:  {
        if(tag.equals("layout-fa/comment_create_activity_0")) {
          return net.soldevo.R.layout.comment_create_activity;
        }
        break;
      }
      case -1616066758:  {
        if(tag.equals("layout-fa/user_signin_activity_0")) {
          return net.soldevo.R.layout.user_signin_activity;
        }
        break;
      }
      case -1569730578:  {
        if(tag.equals("layout-fa/place_search_activity_0")) {
          return net.soldevo.R.layout.place_search_activity;
        }
        break;
      }
      // This Fa tag and the plain tag at -1322631769 both give R.layout.app_toolbar_activity.
      // Passing that id plus a view with either tag to getDataBinder builds the matching variant.
      case -1542746093:  {
        if(tag.equals("layout-fa/app_toolbar_activity_0")) {
          return net.soldevo.R.layout.app_toolbar_activity;
        }
        break;
      }
      case -1429820667:  {
        if(tag.equals("layout-fa/user_post_list_activity_0")) {
          return net.soldevo.R.layout.user_post_list_activity;
        }
        break;
      }
      case -1395952434:  {
        if(tag.equals("layout/user_signin_activity_0")) {
          return net.soldevo.R.layout.user_signin_activity;
        }
        break;
      }
      case -1331564588:  {
        if(tag.equals("layout-fa/guide_activity_0")) {
          return net.soldevo.R.layout.guide_activity;
        }
        break;
      }
      case -1330031748:  {
        if(tag.equals("layout-fa/user_profile_edit_activity_0")) {
          return net.soldevo.R.layout.user_profile_edit_activity;
        }
        break;
      }
      case -1322631769:  {
        if(tag.equals("layout/app_toolbar_activity_0")) {
          return net.soldevo.R.layout.app_toolbar_activity;
        }
        break;
      }
      case -1311878968:  {
        if(tag.equals("layout-fa/post_sample_fragment_0")) {
          return net.soldevo.R.layout.post_sample_fragment;
        }
        break;
      }
      case -1219808615:  {
        if(tag.equals("layout/place_sample_fragment_0")) {
          return net.soldevo.R.layout.place_sample_fragment;
        }
        break;
      }
      case -1218438787:  {
        if(tag.equals("layout/place_activity_0")) {
          return net.soldevo.R.layout.place_activity;
        }
        break;
      }
      case -1217893987:  {
        if(tag.equals("layout-fa/recipe_what_cook_fragment_0")) {
          return net.soldevo.R.layout.recipe_what_cook_fragment;
        }
        break;
      }
      case -1174138729:  {
        if(tag.equals("layout-fa/place_where_go_fragment_0")) {
          return net.soldevo.R.layout.place_where_go_fragment;
        }
        break;
      }
      case -1126051921:  {
        if(tag.equals("layout/shopping_list_activity_0")) {
          return net.soldevo.R.layout.shopping_list_activity;
        }
        break;
      }
      case -1091764644:  {
        if(tag.equals("layout/post_sample_fragment_0")) {
          return net.soldevo.R.layout.post_sample_fragment;
        }
        break;
      }
      case -1065619084:  {
        if(tag.equals("layout-fa/user_search_activity_0")) {
          return net.soldevo.R.layout.user_search_activity;
        }
        break;
      }
      case -1027019383:  {
        if(tag.equals("layout/video_activity_0")) {
          return net.soldevo.R.layout.video_activity;
        }
        break;
      }
      case -993649867:  {
        if(tag.equals("layout-fa/post_create_activity_0")) {
          return net.soldevo.R.layout.post_create_activity;
        }
        break;
      }
      // "layout/drawer_list_header_0" returns R.layout.drawer_list_header.
      // "layout/drawer_activity_0" is a different string under its own constant and returns
      // R.layout.drawer_activity.
      case -883148682:  {
        if(tag.equals("layout/drawer_list_header_0")) {
          return net.soldevo.R.layout.drawer_list_header;
        }
        break;
      }
      case -845504760:  {
        if(tag.equals("layout/user_search_activity_0")) {
          return net.soldevo.R.layout.user_search_activity;
        }
        break;
      }
      case -843621518:  {
        if(tag.equals("layout/photo_activity_0")) {
          return net.soldevo.R.layout.photo_activity;
        }
        break;
      }
      case -789928304:  {
        if(tag.equals("layout-fa/comment_list_activity_0")) {
          return net.soldevo.R.layout.comment_list_activity;
        }
        break;
      }
      case -773535543:  {
        if(tag.equals("layout/post_create_activity_0")) {
          return net.soldevo.R.layout.post_create_activity;
        }
        break;
      }
      case -753086276:  {
        if(tag.equals("layout-fa/dashboard_activity_0")) {
          return net.soldevo.R.layout.dashboard_activity;
        }
        break;
      }
      case -723342233:  {
        if(tag.equals("layout/photo_grid_activity_0")) {
          return net.soldevo.R.layout.photo_grid_activity;
        }
        break;
      }
      case -648414320:  {
        if(tag.equals("layout-fa/home_fragment_0")) {
          return net.soldevo.R.layout.home_fragment;
        }
        break;
      }
      case -583770108:  {
        if(tag.equals("layout-fa/user_signup_activity_0")) {
          return net.soldevo.R.layout.user_signup_activity;
        }
        break;
      }
      case -549368983:  {
        if(tag.equals("layout/drawer_activity_0")) {
          return net.soldevo.R.layout.drawer_activity;
        }
        break;
      }
      case -515399940:  {
        if(tag.equals("layout/photo_detail_activity_0")) {
          return net.soldevo.R.layout.photo_detail_activity;
        }
        break;
      }
      case -512513347:  {
        if(tag.equals("layout-fa/follow_activity_0")) {
          return net.soldevo.R.layout.follow_activity;
        }
        break;
      }
      case -502153574:  {
        if(tag.equals("layout-fa/follow_invite_fragment_0")) {
          return net.soldevo.R.layout.follow_invite_fragment;
        }
        break;
      }
      case -363655784:  {
        if(tag.equals("layout/user_signup_activity_0")) {
          return net.soldevo.R.layout.user_signup_activity;
        }
        break;
      }
      case -278438808:  {
        if(tag.equals("layout/guide_activity_0")) {
          return net.soldevo.R.layout.guide_activity;
        }
        break;
      }
      case -197220322:  {
        if(tag.equals("layout-fa/notification_list_activity_0")) {
          return net.soldevo.R.layout.notification_list_activity;
        }
        break;
      }
      case -166631555:  {
        if(tag.equals("layout/subscription_activity_0")) {
          return net.soldevo.R.layout.subscription_activity;
        }
        break;
      }
      case -140939162:  {
        if(tag.equals("layout-fa/search_activity_0")) {
          return net.soldevo.R.layout.search_activity;
        }
        break;
      }
      case -43219071:  {
        if(tag.equals("layout-fa/recipe_list_activity_0")) {
          return net.soldevo.R.layout.recipe_list_activity;
        }
        break;
      }
      case 66909895:  {
        if(tag.equals("layout/place_sync_activity_0")) {
          return net.soldevo.R.layout.place_sync_activity;
        }
        break;
      }
      // Trace: "layout/home_fragment_0" has a hash equal to 78294140, passes equals, and returns
      // R.layout.home_fragment. "layout/home_fragment_1" fails here or finds no case, and ends in
      // return 0.
      case 78294140:  {
        if(tag.equals("layout/home_fragment_0")) {
          return net.soldevo.R.layout.home_fragment;
        }
        break;
      }
      case 156555948:  {
        if(tag.equals("layout/recipe_activity_0")) {
          return net.soldevo.R.layout.recipe_activity;
        }
        break;
      }
      case 176895253:  {
        if(tag.equals("layout/recipe_list_activity_0")) {
          return net.soldevo.R.layout.recipe_list_activity;
        }
        break;
      }
      // The same tag strings appear in getDataBinder's app_list_layout block with the same
      // constants. Changing a tag in one method without the other makes getLayoutId return an id
      // whose getDataBinder block rejects that tag.
      case 318668185:  {
        if(tag.equals("layout/app_list_layout_0")) {
          return net.soldevo.R.layout.app_list_layout;
        }
        break;
      }
      case 360712004:  {
        if(tag.equals("layout/bookmark_activity_0")) {
          return net.soldevo.R.layout.bookmark_activity;
        }
        break;
      }
      case 444367376:  {
        if(tag.equals("layout/user_profile_edit_activity_0")) {
          return net.soldevo.R.layout.user_profile_edit_activity;
        }
        break;
      }
      case 510496075:  {
        if(tag.equals("layout/linear_selector_activity_0")) {
          return net.soldevo.R.layout.linear_selector_activity;
        }
        break;
      }
      case 540033272:  {
        if(tag.equals("layout-fa/place_list_activity_0")) {
          return net.soldevo.R.layout.place_list_activity;
        }
        break;
      }
      case 546581933:  {
        if(tag.equals("layout-fa/place_sample_fragment_0")) {
          return net.soldevo.R.layout.place_sample_fragment;
        }
        break;
      }
      case 561107792:  {
        if(tag.equals("layout/dashboard_activity_0")) {
          return net.soldevo.R.layout.dashboard_activity;
        }
        break;
      }
      case 565440340:  {
        if(tag.equals("layout/setting_activity_0")) {
          return net.soldevo.R.layout.setting_activity;
        }
        break;
      }
      case 565483575:  {
        if(tag.equals("layout-fa/recipe_search_activity_0")) {
          return net.soldevo.R.layout.recipe_search_activity;
        }
        break;
      }
      case 574314286:  {
        if(tag.equals("layout/follow_invite_fragment_0")) {
          return net.soldevo.R.layout.follow_invite_fragment;
        }
        break;
      }
      // place_search_activity's plain tag sits here and its Fa tag at -1569730578. The two halves
      // of a pair can be far apart in this sorted list.
      case 958846170:  {
        if(tag.equals("layout/place_search_activity_0")) {
          return net.soldevo.R.layout.place_search_activity;
        }
        break;
      }
      case 1112000951:  {
        if(tag.equals("layout-fa/linear_selector_activity_0")) {
          return net.soldevo.R.layout.linear_selector_activity;
        }
        break;
      }
      case 1163470205:  {
        if(tag.equals("layout-fa/drawer_activity_0")) {
          return net.soldevo.R.layout.drawer_activity;
        }
        break;
      }
      case 1250990608:  {
        if(tag.equals("layout-fa/photo_detail_activity_0")) {
          return net.soldevo.R.layout.photo_detail_activity;
        }
        break;
      }
      case 1364526897:  {
        if(tag.equals("layout/comment_sample_fragment_0")) {
          return net.soldevo.R.layout.comment_sample_fragment;
        }
        break;
      }
      case 1426697304:  {
        if(tag.equals("layout-fa/bookmark_activity_0")) {
          return net.soldevo.R.layout.bookmark_activity;
        }
        break;
      }
      case 1486314619:  {
        if(tag.equals("layout-fa/photo_grid_activity_0")) {
          return net.soldevo.R.layout.photo_grid_activity;
        }
        break;
      }
      case 1577178802:  {
        if(tag.equals("layout/notification_list_activity_0")) {
          return net.soldevo.R.layout.notification_list_activity;
        }
        break;
      }
      case 1599758993:  {
        if(tag.equals("layout-fa/subscription_activity_0")) {
          return net.soldevo.R.layout.subscription_activity;
        }
        break;
      }
      case 1610291337:  {
        if(tag.equals("layout/recipe_what_cook_fragment_0")) {
          return net.soldevo.R.layout.recipe_what_cook_fragment;
        }
        break;
      }
      case 1622544357:  {
        if(tag.equals("layout-fa/spam_activity_0")) {
          return net.soldevo.R.layout.spam_activity;
        }
        break;
      }
      case 1641951435:  {
        if(tag.equals("layout/recipe_search_activity_0")) {
          return net.soldevo.R.layout.recipe_search_activity;
        }
        break;
      }
      case 1682755998:  {
        if(tag.equals("layout/comment_create_activity_0")) {
          return net.soldevo.R.layout.comment_create_activity;
        }
        break;
      }
      case 1738648444:  {
        if(tag.equals("layout/comment_list_activity_0")) {
          return net.soldevo.R.layout.comment_list_activity;
        }
        break;
      }
      case 1869395136:  {
        if(tag.equals("layout-fa/recipe_activity_0")) {
          return net.soldevo.R.layout.recipe_activity;
        }
        break;
      }
      case 1875911921:  {
        if(tag.equals("layout/user_post_list_activity_0")) {
          return net.soldevo.R.layout.user_post_list_activity;
        }
        break;
      }
      case 2023402729:  {
        if(tag.equals("layout-fa/place_activity_0")) {
          return net.soldevo.R.layout.place_activity;
        }
        break;
      }
      case 2031507373:  {
        if(tag.equals("layout-fa/app_list_layout_0")) {
          return net.soldevo.R.layout.app_list_layout;
        }
        break;
      }
      case 2069614761:  {
        if(tag.equals("layout/follow_activity_0")) {
          return net.soldevo.R.layout.follow_activity;
        }
        break;
      }
      case 2092447515:  {
        if(tag.equals("layout-fa/shopping_list_activity_0")) {
          return net.soldevo.R.layout.shopping_list_activity;
        }
        break;
      }
      // The Fa tag of drawer_list_header returns the same id as its plain tag at -883148682,
      // consistent with getDataBinder accepting both under that id.
      case 2097624546:  {
        if(tag.equals("layout-fa/drawer_list_header_0")) {
          return net.soldevo.R.layout.drawer_list_header;
        }
        break;
      }
      case 2123847616:  {
        if(tag.equals("layout-fa/setting_activity_0")) {
          return net.soldevo.R.layout.setting_activity;
        }
        break;
      }
      // This is the largest constant and the last case. A tag whose hash is above it, or that
      // matches no case, goes straight to return 0.
      case 2131593859:  {
        if(tag.equals("layout/place_where_go_fragment_0")) {
          return net.soldevo.R.layout.place_where_go_fragment;
        }
        break;
      }
    }
    // Reached for any non-null tag with no matching case or a failed equals, for example
    // "layout/unknown_0" or "layout/home_fragment_1". Both return 0, the same as a null tag.
    return 0;
  }
  /**
   * Maps a numeric id to its name by indexing InnerBrLookup.sKeys. With the single entry shown, id
   * 0 returns "_all" and every other id, including 1 and -1, returns null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id returns null instead of
    // throwing ArrayIndexOutOfBoundsException. The upper bound follows the array length, so more
    // keys widen the accepted range without touching this check.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Static nested holder for the key table. Its array is built when InnerBrLookup is first
   * accessed, not when DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The array index is the id that convertBrIdToString accepts: entry 0 is "_all".
     */
    static String[] sKeys = new String[]{
      "_all"};
  }
}
