/*
 * Holds the views of one comment row and fills them from a Comment. bindComment writes the text,
 * writer photo and date, and makes the writer's name and photo open that writer's profile. It also
 * builds the list of items for the overflow button. When that list is non-empty,
 * setOnBtnMoreMenuClick attaches a listener that shows the items in a dialog; picking the report
 * item asks for confirmation and then sends a spam report for the comment's id. The Context passed
 * in is kept so that later clicks can build dialogs and controllers.
 */
package net.soldevo.ui.comment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.garsarel.handler.JsonResultHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.SpamController;
import net.soldevo.controller.UserController;
import net.soldevo.entity.Comment;
import net.soldevo.entity.Spam;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.glide.CircularImageView;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    Context context;
    AppTextView txtCommentDescription;
    AppTextView txtCommentWriterFullName;
    CircularImageView imgCommentWriterPhoto;
    AppTextView txtCommentDate;
    ImageButton btnMoreMenu;

    /**
     * Looks up each child view once so bindComment can reuse them every time the row is recycled;
     * the casts require the row layout to use these view types for these ids.
     */
    public CommentViewHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
        this.txtCommentDescription = (AppTextView) convertView.findViewById(R.id.txtCommentDescription);
        this.txtCommentWriterFullName = (AppTextView) convertView.findViewById(R.id.txtCommentWriterFullName);
        this.imgCommentWriterPhoto = (CircularImageView) convertView.findViewById(R.id.imgCommentWriterPhoto);
        this.txtCommentDate = (AppTextView) convertView.findViewById(R.id.txtCommentDate);
        this.btnMoreMenu = (ImageButton) convertView.findViewById(R.id.btnMoreMenu);
    }

    /**
     * Runs for each comment shown; since holders are reused, every view and the button listener
     * are set again here rather than kept from an earlier comment.
     */
    public void bindComment(final Comment comment) {

        txtCommentDescription.setText(comment.description);
        txtCommentWriterFullName.setText(comment.writer.full_name);
        UserController.setOnGoToProfileClick(context, txtCommentWriterFullName, comment.writer.id);

        imgCommentWriterPhoto.loadUrl(comment.writer.photo_url);
        UserController.setOnGoToProfileClick(context, imgCommentWriterPhoto, comment.writer.id);

        txtCommentDate.setText(comment.insert_date_time_ago);

        // Items are matched by their index in the dialog switch below, so the report-spam entry
        // must stay at index 0.
        List<String> moreMenuItems = new ArrayList<>();

        //not for add new comment
        if (comment.id != 0) {

            //report spam
            moreMenuItems.add(context.getResources().getString(R.string.report_spam));
        }

        //set btnMoreMenu
        if (moreMenuItems.size() > 0) {
            btnMoreMenu.setVisibility(View.VISIBLE);
            // The new listener replaces the one from any earlier bind, so the menu acts on the
            // current comment's id.
            setOnBtnMoreMenuClick(context, btnMoreMenu, comment.id, moreMenuItems);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the row; a comment with id 0
            // gets no menu.
            btnMoreMenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * comment btnMoreMenu on-click (used for alert menu)
     *
     * @param view btnMoreMenu
     */

    public void setOnBtnMoreMenuClick(
            final Context context,
            View view,
            final Long id,
            final List<String> moreMenuItems) {

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list is copied into an array because setItems takes CharSequence[]; which is
                // the index of the tapped item in that array.
                new AlertDialog.Builder(context)
                        .setItems(moreMenuItems.toArray(new CharSequence[moreMenuItems.size()]), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                switch (which) {
                                    // Index 0 is the report-spam entry, the only one bindComment
                                    // adds; any other index matches no case and does nothing.
                                    case 0: {

                                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                        alertDialog.setTitle(R.string.report_spam);
                                        alertDialog.setMessage(R.string.are_you_sure_illegal);

                                        // set positive button
                                        alertDialog.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                                // The report carries only the comment's id as
                                                // record_id; the response handler overrides nothing,
                                                // so this code shows no result either way.
                                                Spam spam = new Spam();
                                                spam.record_id = id;

                                                new SpamController(context).web.readJsonResult(spam, null, "json-create-comment", new JsonResultHttpResponseHandler() {

                                                });
                                            }
                                        });

                                        // set negative button
                                        alertDialog.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Closes the confirmation without sending a report.
                                                dialog.cancel();
                                            }
                                        });

                                        alertDialog.show();

                                    }
                                    break;

                                }
                            }
                        }).show();
            }
        });
    }
}
