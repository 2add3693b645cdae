/*
 * Gives UserViewHolderEventHandlerInterface a no-op base: every visibility and checked query
 * returns false and every callback does nothing. A row bound with it shows all four buttons gone
 * and the checkbox invisible and unchecked, and its clicks are ignored. A subclass therefore
 * overrides only the queries and callbacks it needs.
 */
package net.soldevo.ui.user;

import android.view.View;

import net.soldevo.entity.User;

public class UserViewHolderEventHandler implements UserViewHolderEventHandlerInterface {
    @Override
    public boolean isBtnFollowVisible(User item) {
        return false;
    }

    @Override
    public boolean isBtnUnFollowVisible(User item) {
        return false;
    }

    @Override
    public boolean isBtnFollowedVisible(User item) {
        return false;
    }

    @Override
    public boolean isBtnEmailVisible(User item) {
        return false;
    }

    @Override
    public boolean isChkSelectVisible(User item) {
        // Returning false leaves the checkbox INVISIBLE rather than GONE in UserViewHolder, so its
        // space is kept.
        return false;
    }

    @Override
    public boolean isChkSelectChecked(User item) {
        return false;
    }

    @Override
    public void onBtnFollowClick(View view, User item, int position) {

    }

    @Override
    public void onBtnUnFollowClick(View view, User item, int position) {

    }

    @Override
    public void onBtnEmailClick(View view, User item, int position) {

    }

    @Override
    public void onBtnFollowedClick(View view, User item, int position) {

    }

    @Override
    public void onItemClick(View view, User item, int position) {

    }

    @Override
    public void onImgUserPhotoClick(View view, User item, int position) {

    }

    @Override
    public void onChkSelectCheckedChanged(View view, boolean isChecked, User item, int position) {

    }
}
