/*
 * Holds the views of one post row and fills them from a Post in bindPost. It sets up a square
 * photo pager with a page indicator, owner avatar and name, date, description, like and comment
 * counts, optional place and recipe links, and a list of participant plaques. The more-menu offers
 * a single entry chosen by ownership: delete for the signed-in owner, report spam for everyone
 * else. Choosing it opens a yes/no dialog that sends the matching web request. Because holders are
 * recycled, bindPost resets every listener, visibility and participant child it uses.
 */
package net.soldevo.ui.post;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Tools;
import com.viewpagerindicator.CirclePageIndicator;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.controller.PostController;
import net.soldevo.controller.SpamController;
import net.soldevo.controller.UserController;
import net.soldevo.entity.Participant;
import net.soldevo.entity.Post;
import net.soldevo.entity.Spam;
import net.soldevo.entity.User;
import net.soldevo.ui.comment.CommentListActivity;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.LikeTextView;
import net.soldevo.ui.component.PlaqueView;
import net.soldevo.ui.component.glide.CircularImageView;
import net.soldevo.ui.place.PlaceActivity;
import net.soldevo.ui.recipe.RecipeActivity;

import org.apmem.tools.layouts.FlowLayout;

public class PostViewHolder extends RecyclerView.ViewHolder {

    /**
     * Compared with PostAdapter.MODE_SINGLE_USER to decide whether owner taps open a profile.
     */
    int mode;
    PostPhotoViewPagerAdapter postPhotoViewPagerAdapter;
    Context context;
    ViewPager vpgPhotoSlider;
    CirclePageIndicator indStepPhoto;
    CircularImageView imgPostOwnerPhoto;
    ImageButton btnMoreMenu;
    AppTextView txtPostOwnerFullName;
    AppTextView txtPostDate;
    AppTextView txtPostDescription;
    LikeTextView txtPostScoreLike;
    AppTextView txtPostComment;
    AppTextView btnPostPlace;
    AppTextView txtPostParticipant;
    FlowLayout fllParticipant;
    /**
     * May be null when the three-argument constructor is used. In that case a delete only sends
     * the request and leaves the list untouched.
     */
    RecyclerView.Adapter adapter;
    AppTextView btnPostRecipe;

    public PostViewHolder(Context context, View rowView, int mode) {
        this(null, context, rowView, mode);
    }

    /**
     * Looks up every child view once, so repeated bindPost calls on a recycled row do not search
     * the layout again.
     */
    public PostViewHolder(RecyclerView.Adapter adapter, Context context, View rowView, int mode) {
        super(rowView);
        this.context = context;
        this.mode = mode;
        this.adapter = adapter;
        vpgPhotoSlider = rowView.findViewById(R.id.vpgPhotoSlider);
        indStepPhoto = rowView.findViewById(R.id.indStepPhoto);
        imgPostOwnerPhoto = rowView.findViewById(R.id.imgPostOwnerPhoto);
        btnMoreMenu = rowView.findViewById(R.id.btnMoreMenu);
        txtPostOwnerFullName = rowView.findViewById(R.id.txtPostOwnerFullName);
        txtPostDate = rowView.findViewById(R.id.txtPostDate);
        txtPostDescription = rowView.findViewById(R.id.txtPostDescription);
        txtPostScoreLike = rowView.findViewById(R.id.txtPostScoreLike);
        txtPostComment = rowView.findViewById(R.id.txtPostComment);
        btnPostPlace = rowView.findViewById(R.id.btnPostPlace);
        btnPostRecipe = rowView.findViewById(R.id.btnPostRecipe);
        txtPostParticipant = rowView.findViewById(R.id.txtPostParticipant);
        fllParticipant = rowView.findViewById(R.id.fllParticipant);
    }

    public void bindPost(final Post post, User owner) {
        View.OnClickListener goToProfileClick;
        // In single-user mode owner taps do nothing. A no-op listener is still installed so a
        // recycled row does not keep a navigating listener from an earlier bind.
        if (mode == PostAdapter.MODE_SINGLE_USER) {
            goToProfileClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
        } else {
            goToProfileClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the one-user post list for this post's author; UserPostListActivity
                    // forwards USER_ID and LIST_MODE to its fragment.
                    Intent userProfileIntent = new Intent(context, UserPostListActivity.class);
                    userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
                    userProfileIntent.putExtra("USER_ID", post.user_id);
                    context.startActivity(userProfileIntent);
                }
            };
        }
        // A new adapter is built on every bind so the pages match this post's photos, replacing
        // the previous post's adapter.
        postPhotoViewPagerAdapter = new PostPhotoViewPagerAdapter(post, (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), context);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        // The slider height is set to the screen width so the photo area is square; for example,
        // 1080 px wide gives a 1080 px tall slider.
        vpgPhotoSlider.getLayoutParams().height = displaymetrics.widthPixels;
        vpgPhotoSlider.setAdapter(postPhotoViewPagerAdapter);
        // Attached after setAdapter so the indicator counts this post's photos.
        indStepPhoto.setViewPager(vpgPhotoSlider);
        imgPostOwnerPhoto.loadUrl(post.user.photo_url);
        imgPostOwnerPhoto.setOnClickListener(goToProfileClick);
        List<String> moreMenuItems = new ArrayList();
        // Exactly one menu item is added. A null signed-in id never matches, so signed-out users
        // see report spam.
        if (App.userPreference.id != null && App.userPreference.id.equals(post.user_id)) {
            moreMenuItems.add(context.getResources().getString(R.string.delete));
        } else {
            moreMenuItems.add(context.getResources().getString(R.string.report_spam));
        }
        btnMoreMenu.setVisibility(View.VISIBLE);
        setOnBtnMoreMenuClick(this.context, btnMoreMenu, post, moreMenuItems);
        txtPostOwnerFullName.setText(post.user.full_name);
        txtPostOwnerFullName.setOnClickListener(goToProfileClick);
        txtPostDate.setText(post.insert_date_time_ago);
        if (Tools.isNullOrEmpty(post.description)) {
            txtPostDescription.setVisibility(View.GONE);
        } else {
            txtPostDescription.setVisibility(View.VISIBLE);
            txtPostDescription.setText(post.description);
        }
        // LikeTextView receives its icon position, liked state, action name, current score and the
        // post id.
        txtPostScoreLike.iconLocation = LikeTextView.ICON_LOCATION_TOP;
        txtPostScoreLike.setIsLikedByMe(post.my_score_like);
        txtPostScoreLike.requestActionName = "json-like-post";
        txtPostScoreLike.setText(String.valueOf(post.score_like));
        txtPostScoreLike.recordId = post.id;
        txtPostComment.setText(String.valueOf(post.comment_count));
        // Same destination as tapping a photo: the comment list for this post id.
        txtPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentListActivity.class);
                intent.putExtra("record_id", post.id);
                intent.putExtra("comment_source", "comment_source_post");
                context.startActivity(intent);
            }
        });

        // The place link is hidden when there is no locality name. With a name but a null place
        // id, it stays visible and shows a toast instead.
        if (!Tools.isNullOrEmpty(post.locality_name)) {
            btnPostPlace.setText(post.locality_name);
            setBtnPostPlaceClick(btnPostPlace, post.place_id);
            btnPostPlace.setVisibility(View.VISIBLE);
        } else {
            btnPostPlace.setVisibility(View.GONE);
        }
        if (!Tools.isNullOrEmpty(post.recipe_title)) {
            btnPostRecipe.setText(post.recipe_title);
            setBtnPostRecipeClick(btnPostRecipe, post.recipe_id);
            btnPostRecipe.setVisibility(View.VISIBLE);
        } else {
            btnPostRecipe.setVisibility(View.GONE);
        }
        // Clears plaques left from the previous post bound to this recycled row; otherwise
        // participants would pile up.
        fllParticipant.removeAllViews();
        // A null or empty participant list hides the label; each participant gets a plaque that
        // links to that user's profile.
        if (post.participants != null && post.participants.size() > 0) {
            txtPostParticipant.setVisibility(View.VISIBLE);
            PlaqueView plaqueView;
            for (Participant participant : post.participants) {
                plaqueView = new PlaqueView(context);
                plaqueView.setTitle(participant.user.full_name);
                plaqueView.setImageUrl(participant.user.photo_url);
                UserController.setOnGoToProfileClick(context, plaqueView, participant.user_id);
                fllParticipant.addView(plaqueView);
            }
        } else {
            txtPostParticipant.setVisibility(View.GONE);
        }
    }

    /**
     * A null place id makes the tap show a not-available toast instead of opening PlaceActivity.
     */
    public void setBtnPostPlaceClick(View btnPostPlace, final Long placeId) {
        btnPostPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (placeId == null) {
                    Toast.makeText(context, R.string.this_place_not_available, Toast.LENGTH_SHORT).show();
                } else {
                    Intent placeActivityIntent = new Intent(context, PlaceActivity.class);
                    placeActivityIntent.putExtra("PLACE_ID", placeId);
                    context.startActivity(placeActivityIntent);
                }
            }
        });
    }

    /**
     * A null recipe id leaves the tap with no effect.
     */
    public void setBtnPostRecipeClick(View view, final Long recipeId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recipeId != null) {
                    Intent recipeActivityIntent = new Intent(context, RecipeActivity.class);
                    recipeActivityIntent.putExtra("RECIPE_ID", recipeId);
                    context.startActivity(recipeActivityIntent);
                }
            }
        });
    }

    /**
     * Opens a list dialog with the given items, then a yes/no confirmation. Only index 0 is
     * handled because bindPost always supplies one item. Ownership is tested again at tap time to
     * pick delete or spam.
     */
    public void setOnBtnMoreMenuClick(final Context context, View view, final Post post, final List<String> moreMenuItems) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setItems(moreMenuItems.toArray(new CharSequence[moreMenuItems.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                            if (App.userPreference.id != null && App.userPreference.id.equals(post.user_id)) {
                                alertDialog.setTitle(R.string.delete);
                                alertDialog.setMessage(R.string.are_you_sure_delete);
                                alertDialog.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The row is removed locally at its current position
                                        // before the server answers. A failed request only shows a
                                        // toast and does not restore the row.
                                        if (adapter != null && adapter instanceof PostAdapter) {
                                            ((PostAdapter) adapter).removePost(getAdapterPosition());
                                        }
                                        // The delete request carries only the post id.
                                        Post deletePostRequest = new Post();
                                        deletePostRequest.id = post.id;
                                        new PostController(context).web.readJsonResult(deletePostRequest, null, "json-delete-with-related", new JsonResultHttpResponseHandler() {
                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                Toast.makeText(PostViewHolder.this.context, R.string.web_request_fail, Toast.LENGTH_SHORT).show();
                                            }

                                        });
                                    }
                                });
                            } else {
                                alertDialog.setTitle(R.string.report_spam);
                                alertDialog.setMessage(R.string.are_you_sure_illegal);
                                alertDialog.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The spam report carries only the post id as record_id.
                                        // Its handler overrides nothing, so the user gets no
                                        // feedback on the result.
                                        Spam spam = new Spam();
                                        spam.record_id = post.id;
                                        new SpamController(context).web.readJsonResult(spam, null, "json-create-post", new JsonResultHttpResponseHandler() {
                                        });
                                    }
                                });
                            }
                            // Shared by both confirmation dialogs; "no" just closes it.
                            alertDialog.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alertDialog.show();
                        }
                    }
                }).show();
            }
        });
    }
}
