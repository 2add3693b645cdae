/*
 * Lets UserViewHolder hand per-user decisions to its owner. The six boolean queries are asked on
 * every bind to set visibility and the checked state. The seven callbacks receive the view, the
 * bound user and the adapter position read when the event happens.
 */
package net.soldevo.ui.user;

import android.view.View;

import net.soldevo.entity.User;

public interface UserViewHolderEventHandlerInterface {
    boolean isBtnFollowVisible(User item);

    boolean isBtnUnFollowVisible(User item);

    boolean isBtnFollowedVisible(User item);

    boolean isBtnEmailVisible(User item);

    boolean isChkSelectVisible(User item);

    boolean isChkSelectChecked(User item);

    void onBtnFollowClick(View view, User item, int position);

    void onBtnUnFollowClick(View view, User item, int position);

    void onBtnEmailClick(View view, User item, int position);

    void onBtnFollowedClick(View view, User item, int position);

    void onItemClick(View view, User item, int position);

    void onImgUserPhotoClick(View view, User item, int position);

    void onChkSelectCheckedChanged(View view, boolean isChecked, User item, int position);
}
