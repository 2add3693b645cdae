/*
 * Holds one user row of a RecyclerView and fills it from a User each time it is bound. The
 * constructor looks up the row's views once. bind sets the name and photo, then asks a
 * UserViewHolderEventHandlerInterface which buttons and whether the checkbox to show, and whether
 * the box is checked. It then installs click and check listeners that report back to that same
 * handler. Because every bind replaces all listeners, a recycled row only reports the user it was
 * last bound to.
 */
package net.soldevo.ui.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import net.soldevo.R;
import net.soldevo.entity.User;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.glide.CircularImageView;

public class UserViewHolder extends RecyclerView.ViewHolder {
    Context context;
    /**
     * The row's root view, which also receives the whole-item click.
     */
    View convertView;

    AppTextView txtUserFullName;
    CircularImageView imgUserPhoto;
    ImageButton btnFollow;
    ImageButton btnUnFollow;
    ImageButton btnFollowed;
    ImageButton btnEmail;
    CheckBox chkSelect;

    public UserViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;

        txtUserFullName = (AppTextView) convertView.findViewById(R.id.txtUserFullName);
        this.chkSelect = (CheckBox) convertView.findViewById(R.id.chkSelect);
        imgUserPhoto = (CircularImageView) convertView.findViewById(R.id.imgUserPhoto);
        btnFollow = (ImageButton) convertView.findViewById(R.id.btnFollow);
        btnUnFollow = (ImageButton) convertView.findViewById(R.id.btnUnFollow);
        btnFollowed = (ImageButton) convertView.findViewById(R.id.btnFollowed);
        btnEmail = (ImageButton) convertView.findViewById(R.id.btnEmail);
    }

    /**
     * Runs for each user placed in this row, including after recycling; eventListener is
     * dereferenced at once by the visibility queries, so it must be non-null.
     */
    public void bind(final User user, final UserViewHolderEventHandlerInterface eventListener) {
        txtUserFullName.setText(user.full_name);
        imgUserPhoto.loadUrl(user.photo_url);

        //<editor-fold defaultstate="collapsed" desc="Button visibility">
        if (eventListener.isBtnFollowVisible(user)) {
            btnFollow.setVisibility(View.VISIBLE);
        } else {
            btnFollow.setVisibility(View.GONE);
        }

        if (eventListener.isBtnUnFollowVisible(user)) {
            btnUnFollow.setVisibility(View.VISIBLE);
        } else {
            btnUnFollow.setVisibility(View.GONE);
        }

        if (eventListener.isBtnFollowedVisible(user)) {
            btnFollowed.setVisibility(View.VISIBLE);
        } else {
            btnFollowed.setVisibility(View.GONE);
        }

        if (eventListener.isBtnEmailVisible(user)) {
            btnEmail.setVisibility(View.VISIBLE);
        } else {
            btnEmail.setVisibility(View.GONE);
        }

        // The checkbox is hidden with INVISIBLE rather than GONE, so it keeps its space and the
        // row does not shift, while the buttons use GONE and collapse.
        if (eventListener.isChkSelectVisible(user)) {
            chkSelect.setVisibility(View.VISIBLE);
        } else {
            chkSelect.setVisibility(View.INVISIBLE);
        }
        //</editor-fold>

        // The previous user's listener is cleared first, so setting the state doesn't fire it.
        chkSelect.setOnCheckedChangeListener(null);
        // The checked state is taken from the handler on every bind, so selection is kept outside
        // the recycled view.
        chkSelect.setChecked(eventListener.isChkSelectChecked(user));

        imgUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, not at bind time, so it follows later
                // moves in the adapter and can be RecyclerView.NO_POSITION if the row has been
                // removed.
                eventListener.onImgUserPhotoClick(view, user, getAdapterPosition());
            }
        });
        btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onBtnFollowClick(btnFollow, user, getAdapterPosition());
            }
        });
        btnUnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onBtnUnFollowClick(btnUnFollow, user, getAdapterPosition());
            }
        });
        btnFollowed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onBtnFollowedClick(btnFollowed, user, getAdapterPosition());
            }
        });
        btnEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onBtnEmailClick(btnEmail, user, getAdapterPosition());
            }
        });
        // Only toggles made after this bind reach onChkSelectCheckedChanged, and they carry the
        // user captured by this bind.
        chkSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                eventListener.onChkSelectCheckedChanged(compoundButton, isChecked, user, getAdapterPosition());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventListener.onItemClick(view, user, getAdapterPosition());
            }
        });
    }
}
